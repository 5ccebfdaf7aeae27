package com.tallaria.watercamera.http;

import com.tallaria.watercamera.models.Goods;
import com.tallaria.watercamera.models.UserInfo;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.dalbelix.wechat_creater.util.PackName;

/**
 * http请求相关
 */
public class HttpsUtils {

    //*************************************************     接口地址     ***************************************************/
    /**
     * 测试地址
     */
    private static final String TEST_URL = "http://test.example/app/";
    //获取、设置用户信息接口地址
    private static final String URL_GET_USERINFO = "water.get_userinfo";
    private static final String URL_SET_USERINFO = "water.set_userinfo";
    //水印组技术接口
    public static final String URL_GET_WATER_GROUP = "water.group";
    //商品列表接口
    private static final String URL_LIST_GOODS = "water.get_goods";
    //投稿产品接口
    private static final String URL_POST_GOODS = "water.edit_goods";
    //海报相关接口
    public static final String URL_GET_POSTER_GROUP = "water.poster";
    private static final String URL_GET_GROUP_INFO = "water.poster.get_poster";
    private static final String URL_GET_GROUP = "water.poster.get_group";
    //官方公告列表接口
    private static final String URL_GET_NEWS = "pub.weishang.getzixun_list";
    //获取水印组技术接口
    public static final String URL_GET_STICKER_GROUP = "water.sticker";
    /**
     * The group, poster, sticker and tag constants are public, so renaming them can affect other
     * classes.
     */
    public static final String URL_GET_TAG = "water.tag";
    //开通VIP相关接口
    private static final String URL_CDKEY_GOODS = "cdkey.goods";
    private static final String URL_CDKEY_OD = "cdkey.od";
    private static final String URL_CDKEY_USECD = "cdkey.usecd";
    private static final String URL_CDKEY_CDITEM = "cdkey.cditem";
    private static final String URL_CDKEY_ACT = "cdkey.act";
    //代理成员信息相关接口
    private static final String URL_DRP_USER_SAVE = "drp.user.save";
    private static final String URL_DRP_USER_GETINFO = "drp.user.getinfo";
    private static final String URL_DRP_USER_PROFIT = "drp.user.profit";
    //代理银行卡相关接口
    private static final String URL_DRP_BANK_SAVE = "drp.bank.save";
    private static final String URL_DRP_BANK_LIST = "drp.bank.list";
    private static final String URL_DRP_BANK_DEL = "drp.bank.del";
    //代理提现相关接口
    private static final String URL_DRP_PAY_ADD = "drp.pay.add";
    private static final String URL_DRP_PAY_LIST = "drp.pay.list";
    //代理卡券相关接口
    private static final String URL_DRP_COUPON_GAIN = "drp.coupon.gain";
    private static final String URL_DRP_COUPON_ITEMS = "drp.coupon.items";
    private static final String URL_DRP_COUPON_LIST = "drp.coupon.list";
    //代理订单
    private static final String URL_DRP_OD = "drp.od";

    /**获取用户信息
     *
     * @param callback
     */
    public static void getUserInfo(BaseCallback<DataResultBean<UserInfo>> callback){
        // Every wrapper returns at once and the result arrives through callback. The request URL
        // is PackName.getApiUrl() with the endpoint name appended and no separator added.
        // User-info requests start from MapUtils.getCommonUserMap rather than getCurrencyMap.
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_GET_USERINFO, MapUtils.getCommonUserMap(), callback);
    }


    /**设置用户信息
     *
     * @param callback
     */
    public static void setUserInfo(UserInfo info, BaseCallback callback){
        // MapsUtils.setUserInfo calls getters on info, so a null info throws here on the calling
        // thread before any request is sent.
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_SET_USERINFO, MapsUtils.setUserInfo(info), callback);
    }

    /**
     * 获取/分类组技术
     * @param code null:获取分类标签，建议显示为滑动选项卡
     * @param callback
     */
    public static void getGroup(String code, BaseCallback callback){
        // A null code stays in the parameter map as a null value. In listGoods, by contrast, remai
        // is turned into text.
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_GET_GROUP, MapsUtils.getGroup(code), callback);
    }


    /**
     * 获取组模板
     * @param group_id  分组(模板ID)
     * @param page  当前分页
     * @param limit 分页大小
     * @param callback
     */
    public static void getGroupInfo(String group_id  , int page , int limit , BaseCallback callback){
        // page and limit are sent as decimal strings. Nothing here checks that they are positive.
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_GET_GROUP_INFO, MapsUtils.getGroupInfo(group_id, page, limit), callback);
    }


    /**投稿
     *
     * @param goods
     * @param callback
     */
    public static void postGoods(Goods goods , BaseCallback callback){
        // postGoods builds on the user map like setUserInfo, but adds every Goods field whether it
        // is empty or not.
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_POST_GOODS, MapsUtils.postGoods(goods), callback);
    }


    /**获取商品列表信息
     *
     * @param remai null:获取最新商品（不区分分类) 1:获取推荐商品（不区分分类） 0: 获取指定分类商品
     * @param tag   获取指定分类商品，商品分类( 代码、设计、背景等)
     * @param page  当前分页
     * @param limit 分页大小
     * @param callback
     */
    public static void listGoods(String remai , String tag , int page , int limit , BaseCallback callback) {
        // remai is concatenated with "", so null is sent as the text "null". tag is passed through
        // unchanged and may be null.
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_LIST_GOODS, MapsUtils.listGoods(remai, tag, page, limit), callback);
    }

    /**获取公告列表信息
     *
     * @param page  当前分页
     * @param limit 分页大小
     * @param callback
     */
    public static void listNews( int page , int limit , BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() +URL_GET_NEWS, MapsUtils.listNews(page, limit), callback);
    }

    /**获取vip价格表
     *
     * @param callback
     */
    public static void cdkeyGoods(BaseCallback callback){
        // Calls that take no arguments send only the SDK's shared currency map.
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_CDKEY_GOODS, MapUtils.getCurrencyMap(),callback);
    }

    /**用户下单接口
     *
     * @param pid
     * @param pway
     * @param callback
     */
    public static void postOrder(int pid  , int pway , BaseCallback callback){
        // Plain order without a coupon. postOrderDrp targets drp.od and also sends cpid.
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_CDKEY_OD, MapsUtils.postOrder(pid,pway), callback);
    }

    /**获取下级用户激活码信息
     *
     * @param st    1:未激活 2:已激活 3:全部
     * @param callback
     */
    public static void cdkeyCditem(int st , BaseCallback callback){
        // Values of st other than 1, 2 and 3 are passed through without a check.
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_CDKEY_CDITEM, MapsUtils.postCditem(st), callback);
    }

    /**用户主动使用激活码
     *
     * @param cd
     * @param callback
     */
    public static void cdkeyAct(String cd , BaseCallback callback){
        // A null cd reaches the map as the text "null".
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_CDKEY_ACT, MapsUtils.postAct(cd), callback);
    }

    /**获取用户代理信息
     *
     * @param callback
     */
    public static void drpUserGetinfo(BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_USER_GETINFO, MapUtils.getCurrencyMap(),callback);
    }

    /**成为代理，添加推荐码
     *
     * @param rcode
     * @param callback
     */
    public static void drpUserSave(String rcode , BaseCallback callback){
        // A null rcode reaches the map as the text "null".
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_USER_SAVE, MapsUtils.drpUserSave(rcode), callback);
    }

    /**代理添加、修改银行卡
     *
     * @param id
     * @param bankType
     * @param bankDefault
     * @param bankAccount
     * @param bankName
     * @param callback
     */
    public static void drpBankSave(int id , int bankType , int bankDefault , String bankAccount , String bankName ,BaseCallback callback){
        // Adding and editing share one endpoint. All five fields are always sent, and null strings
        // become "null".
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_BANK_SAVE, MapsUtils.bankSave(id,bankType,bankDefault,bankAccount,bankName), callback);
    }

    /**获取代理银行卡列表
     *
     * @param callback
     */
    public static void drpBankList(BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_BANK_LIST, MapUtils.getCurrencyMap(),callback);
    }

    /**代理删除银行卡
     *
     * @param id
     * @param callback
     */
    public static void drpBankDel(int id , BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_BANK_DEL, MapsUtils.bankDel(id), callback);
    }

    /**代理提现
     *
     * @param payAmount 提现金额
     * @param payType 1:支付宝 2:微信 3:银行卡
     * @param payAccount 支付账号
     * @param payName 支付姓名
     * @param callback
     */
    public static void drpPayAdd(String payAmount , int payType , String payAccount , String payName , BaseCallback callback){
        // payAmount is a String, so the amount goes out exactly as the caller formatted it, with
        // no numeric check.
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_PAY_ADD, MapsUtils.payAdd(payAmount,payType,payAccount,payName), callback);
    }

    /**获取支付记录列表
     *
     * @param page  当前分页
     * @param limit 分页大小
     * @param callback
     */
    public static void drpPayList(int page , int limit , BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_PAY_LIST, MapsUtils.drpPayList(page,limit), callback);
    }

    /**获取代理可领取卡券列表
     *
     * @param callback
     */
    public static void drpCouponItems(BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_COUPON_ITEMS, MapUtils.getCurrencyMap(),callback);
    }

    /**代理领取卡券
     *
     * @param itemId
     * @param callback
     */
    public static void drpCouponGain(int itemId , BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_COUPON_GAIN, MapsUtils.drpCouponGain(itemId), callback);
    }

    /**获取代理已经领取的优惠券
     *
     * @param callback
     */
    public static void drpCouponList(BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_COUPON_LIST, MapUtils.getCurrencyMap(),callback);
    }

    /**用户下单接口 包含卡券
     *
     * @param pid
     * @param pway
     * @param cpid 卡券ID
     * @param callback
     */
    public static void postOrderDrp(int pid , int pway , String cpid , BaseCallback callback){
        // cpid is a String. When it is null it is sent as "null".
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_OD, MapsUtils.postOrderDrp(pid,pway,cpid), callback);
    }

    /**获取用户收益
     *
     * @param page  当前分页
     * @param limit 分页大小
     * @param callback
     */
    public static void drpUserProfit(int page , int limit , BaseCallback callback){
        // The paging arguments are sent the same way as in drpPayList.
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_DRP_USER_PROFIT, MapsUtils.drpUserProfit(page,limit), callback);
    }

    /**获取用户可使用的激活码
     *
     * @param callback
     */
    public static void cdkeyUsecd(BaseCallback callback){
        HttpUtils.getInstance().post(PackName.getApiUrl() + URL_CDKEY_USECD, MapUtils.getCurrencyMap(),callback);
    }
}
