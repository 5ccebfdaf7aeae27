package com.dalbelix.wechat_creater.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.main.SplashActivity;

import java.util.List;
import java.util.Random;

/**
 * Role-library helpers: the first-run seed data (WeChat roles, Alipay roles, bank cards) and
 * avatar loading. Role images are stored either as a resource id in text or as an image path/URI.
 */
public class UserDataUtils {

    /**
     * A numeric url is a drawable/mipmap id; anything else is loaded as a path or URI.
     */
    public static void setImgUrl(Context context, ImageView imageView, String url) {
        try {
            // A null url also throws NumberFormatException here and so goes to the path branch.
            Glide.with(context).load(Integer.valueOf(url)).into(imageView);
        } catch (NumberFormatException e) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** One of the stock role avatars, as a resource id in text. */
    public static String randomImage() {
        // SplashActivity.image must not be empty, or nextInt throws.
        return String.valueOf(SplashActivity.image[new Random().nextInt(SplashActivity.image.length)]);
    }

    /**
     * Bank name for a card list opened by a screen (chatType != -1): the full "中国…" form of the
     * big banks ("建设银行" gives "中国建设银行"). The card library itself (-1) shows names as saved.
     */
    public static String getBankWidthChinaPrefix(int chatType, String name) {
        // -1 means the card library itself. A null name throws.
        if (chatType == -1 || name.startsWith("中国")) {
            return name;
        }
        for (String full : CHINA_BANKS) {
            // Only an exact "中国" + name match is widened, so "招商银行" gives "中国招商银行". Other names
            // stay unchanged.
            if (full.equals("中国" + name)) {
                return full;
            }
        }
        return name;
    }

    private static final String[] CHINA_BANKS = {"中国农业银行", "中国工商银行", "中国建设银行",
            "中国民生银行", "中国招商银行", "中国邮政储蓄"};

    //小微角色
    public static boolean hasWxUsers() {
        return !SQLdaoManager.queryAllShopUser().isEmpty();
    }

    /** The 60 stock WeChat roles: SplashActivity.assort names with the matching avatars. */
    public static void setWxUsers(Activity activity) {
        // SplashActivity.image must hold at least as many entries as assort.
        for (int i = 0; i < SplashActivity.assort.length; i++) {
            SQLdaoManager.insertShop(new ShopUserBean(null, SplashActivity.assort[i],
                    String.valueOf(SplashActivity.image[i]), DeviceUtils.getUUID()));
        }
    }

    /** A role of that name is already saved. */
    public static boolean hasWxUser(ShopUserBean bean) {
        for (ShopUserBean user : SQLdaoManager.queryAllShopUser()) {
            // Roles are matched by name only; a null name on bean throws.
            if (bean.getName().equals(user.getName())) {
                return true;
            }
        }
        return false;
    }

    //小支角色
    private static List<ZfbShopUserBean> zfbUsers() {
        // Read through the DAO session of BaseActivity on every call.
        return BaseActivity.getDaoInstant().getZfbShopUserBeanDao().loadAll();
    }

    public static boolean hasZfbUsers() {
        return !zfbUsers().isEmpty();
    }

    /**
     * The 8 stock Alipay roles (SplashActivity.truenames), each with a random avatar, random
     * type 0-3 and a random balance.
     */
    public static void setZfbUsers(Activity activity) {
        Random random = new Random();
        for (String name : SplashActivity.truenames) {
            SQLdaoManager.insert(new ZfbShopUserBean(null, name,
                    String.valueOf(SplashActivity.image[random.nextInt(SplashActivity.image.length)]),
                    random.nextInt(4), MoneyUtil.getRandonNumber(), name, true, DeviceUtils.getUUID()));
        }
    }

    public static boolean hasZfbUser(ZfbShopUserBean bean) {
        for (ZfbShopUserBean user : zfbUsers()) {
            if (bean.getName().equals(user.getName())) {
                return true;
            }
        }
        return false;
    }

    //银行卡
    public static boolean hasBankDatas() {
        return !SQLdaoManager.queryAllBankCardBean().isEmpty();
    }

    /** The 3 stock cards. */
    public static void setBankCards(Activity activity) {
        // Logos are stored as resource ids in text, the numeric form setImgUrl loads as a
        // resource.
        SQLdaoManager.insert(new BankCardBean(null, String.valueOf(R.mipmap.jians), "建设银行", "5566", null, DeviceUtils.getUUID()));
        SQLdaoManager.insert(new BankCardBean(null, String.valueOf(R.mipmap.zgyh), "中国银行", "2233", null, DeviceUtils.getUUID()));
        SQLdaoManager.insert(new BankCardBean(null, String.valueOf(R.mipmap.nyyh), "农业银行", "5678", null, DeviceUtils.getUUID()));
    }
}
