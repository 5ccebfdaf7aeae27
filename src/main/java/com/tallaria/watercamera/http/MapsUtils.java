/*
 * Builds the form-parameter maps for the app's server requests, one static method per endpoint.
 * Each method starts a new HashMap from one of the library's shared base maps and then adds its
 * own endpoint fields. The user map is the base for profile and submission calls, and the currency
 * map is the base for the rest. Numbers and most strings are turned into text with +"", while a
 * few values are stored as given, so a null can reach the map as a real null. Each call returns a
 * fresh map, and no state is kept between calls except the context saved by init.
 */
package com.tallaria.watercamera.http;

import android.content.Context;

import com.tallaria.watercamera.models.Goods;
import com.tallaria.watercamera.models.UserInfo;
import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置请求参数工具
 */
public class MapsUtils {


    /**
     * Set once by init and not read by any method in this class.
     */
    private static Context mContext;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // Only the first non-null context is kept; later init calls leave it in place.
        if (mContext == null) {
            mContext = context;
        }
    }



    /**设置用户信息，只提交非空字段
     *
     * @return
     */
    public static Map<String, String> setUserInfo(UserInfo info) {
        // A fresh map per call, so callers may change the result without touching the shared base
        // map.
        Map<String, String> map = new HashMap<>();
        // The base entries go in first, so any field put afterwards with the same key replaces the
        // base value.
        map.putAll(MapUtils.getCommonUserMap());
        // The text fields are sent only when CommonUtils.isEmpty says they have content, so an
        // empty nick leaves the server's current value as it is.
        if(!CommonUtils.isEmpty(info.getNick())){
            map.put("nick", info.getNick());
        }
        // sex has no emptiness check and is always sent, as its text form via +"".
        map.put("sex", info.getSex()+"");
        if(!CommonUtils.isEmpty(info.getBirth())) {
            map.put("birth", info.getBirth());
        }
        if(!CommonUtils.isEmpty(info.getWechat())) {
            map.put("wechat", info.getWechat());
        }
        if(!CommonUtils.isEmpty(info.getQq())) {
            map.put("qq", info.getQq());
        }
        if(!CommonUtils.isEmpty(info.getUsign())) {
            map.put("usign", info.getUsign());
        }
        if(!CommonUtils.isEmpty(info.getHeadimg())) {
            map.put("headimg", info.getHeadimg());
        }
        return map;
    }

    /**获取水印组技术
     *
     * @param code null:获取分类标签，建议显示为滑动选项卡
     */
    public static Map<String, String> getGroup(String code) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // code is stored without +"", so a null code stays a null map value instead of becoming
        // the text "null".
        map.put("code", code);
        return map;
    }

    /**获取组模板
     *
     * @param group_id 分组(模板ID)
     */
    public static Map<String, String> getGroupInfo(String group_id, int page, int limit) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // group_id is stored as given, so null stays null; page and limit become decimal text,
        // e.g. page 2 gives "2".
        map.put("group_id", group_id);
        map.put("page", page+"");
        map.put("limit", limit+"");
        return map;
    }

    /**获取投稿的信息
     *
     */
    public static Map<String, String> postGoods(Goods goods) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCommonUserMap());
        // Every Goods field is copied as its getter returns it, with no emptiness check, so unset
        // fields become null values in the map.
        map.put("img_urls", goods.getImg_urls());
        map.put("title_url", goods.getTitle_url());
        map.put("title", goods.getTitle());
        map.put("tag", goods.getTag());
        map.put("wx_number", goods.getWx_number());
        map.put("qq_number", goods.getQq_number());
        map.put("ctime", goods.getCtime());
        map.put("content", goods.getContent());
        return map;
    }

    /**获取商品列表
     *
     * @param remai null:获取最新商品（不区分分类) 1:获取推荐商品（不区分分类） 0: 获取指定分类商品
     */
    public static Map<String, String> listGoods(String remai , String tag , int page , int limit) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // tag is stored raw but remai goes through +"", so a null tag stays null while a null
        // remai is sent as the four-letter text "null".
        map.put("tag", tag);
        map.put("page", page+"");
        map.put("limit", limit+"");
        map.put("remai", remai+"");
        return map;
    }


    /**获取公告列表
     *
     */
    public static Map<String, String> listNews(int page , int limit) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("page", page+"");
        map.put("limit", limit+"");
        return map;
    }

    /**下单
     *
     */
    public static Map<String, String> postOrder(int pid , int pway) {
        // pid and pway are ints, so they always produce text values such as "3" and "1".
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("pid", pid+"");
        map.put("pway", pway+"");
        return map;
    }

    /**获取下级用户激活码信息
     *
     */
    public static Map<String, String> postCditem(int st) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("st", st+"");
        return map;
    }

    /**激活
     *
     */
    public static Map<String, String> postAct(String cd) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // +"" makes every value here non-null; a null cd becomes the text "null".
        map.put("cd", cd+"");
        return map;
    }

    /**代理添加推荐码
     *
     */
    public static Map<String, String> drpUserSave(String rcode) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // Same rule as cd: a null rcode is sent as "null", not left out.
        map.put("rcode", rcode+"");
        return map;
    }

    /**代理添加、修改银行卡
     *
     */
    public static Map<String, String> bankSave(int id , int bankType , int bankDefault , String bankAccount , String bankName) {
        // id is sent together with the bank fields whatever its value; the id alone selects
        // between adding and editing a card on the server side.
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("id", id+"");
        map.put("bank_type", bankType+"");
        map.put("bank_default", bankDefault+"");
        map.put("bank_account", bankAccount+"");
        map.put("bank_name", bankName+"");
        return map;
    }

    /**代理删除银行卡
     *
     */
    public static Map<String, String> bankDel(int id) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // Only the card id is added on top of the currency base map.
        map.put("id", id+"");
        return map;
    }

    /**代理提现
     *
     * @param payType 支付类型:1,支付宝，2，微信，3，银行卡
     */
    public static Map<String, String> payAdd(String payAmount , int payType , String payAccount , String payName) {
        // payAmount stays a string, so whatever text the caller gives, such as "12.50", is sent
        // unchanged; pay_type is the number from the documented 1 to 3 range.
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("pay_amount", payAmount+"");
        map.put("pay_type", payType+"");
        map.put("pay_account", payAccount+"");
        map.put("pay_name", payName+"");
        return map;
    }

    /**获取支付记录列表
     *
     */
    public static Map<String, String> drpPayList(int page , int limit) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("page", page+"");
        map.put("limit", limit+"");
        return map;
    }

    /**代理领取卡券
     *
     */
    public static Map<String, String> drpCouponGain(int itemId) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // The camel-case itemId is sent under the snake-case key item_id.
        map.put("item_id", itemId+"");
        return map;
    }

    /**下单 包含卡券
     *
     * @param cpid 卡券ID
     */
    public static Map<String, String> postOrderDrp(int pid , int pway , String cpid) {
        // Like postOrder plus cpid; a null cpid becomes the text "null" because of +"".
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("pid", pid+"");
        map.put("pway", pway+"");
        map.put("cpid", cpid+"");
        return map;
    }

    /**获取用户收益
     *
     */
    public static Map<String, String> drpUserProfit(int page , int limit) {
        // Same page and limit shape as listNews and drpPayList, but it starts from a separate new
        // map.
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("page", page+"");
        map.put("limit", limit+"");
        return map;
    }







}
