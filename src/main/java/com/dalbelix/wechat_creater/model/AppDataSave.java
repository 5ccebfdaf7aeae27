/*
 * Caches distribution-user info, coupon lists, cdkey goods, two cditem lists and one boolean flag
 * in a singleton, loading each from SpUtils in the constructor. Each save method replaces its
 * in-memory field and then stores JSON, or a boolean, under its own key, so memory and storage
 * stay matched. List getters fall back to a new empty list when nothing was loaded, and the money
 * getters return 0 when there is no user info.
 */
package com.dalbelix.wechat_creater.model;

import com.tallaria.watercamera.models.CditemBean;
import com.tallaria.watercamera.models.CdkeyGoods;
import com.tallaria.watercamera.models.CouponList;
import com.tallaria.watercamera.models.DrpUserGetinfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录一些上级分销dr判断
 */

public class AppDataSave {
    private Gson gson;
    private DrpUserGetinfo drpUserGetinfo;
    List<CditemBean> myCditemBean;
    List<CditemBean> usedCditemBean;
    List<CdkeyGoods> cdkeyGoods;
    List<CouponList> couponLists;

    private boolean isUse;
    private static AppDataSave instance;
    /**
     * 记录数据，保存上一次保存的数据
     */
    private static final String APPDATA_PROMOTION_CODE = "APPDATA_Promotion_Code";
    private static final String APPDATA_MY_DRPBANKLISTS = "APPDATA_my_drpBankLists";
    private static final String APPDATA_USED_DRPBANKLISTS = "APPDATA_used_drpBankLists";
    private static final String APPDATA_COUPONLISTS = "APPDATA_couponLists";
    private static final String APPDATA_CDKEYGOODS = "APPDATA_CdkeyGoods";
    private static final String APPDATA_ISUSECDKEYUSECD = "APPDATA_IsUseCdkeyUsecd";

    public static AppDataSave getInstance() {
        if (instance == null) {
            // The lock is the AppDataModel class object, so first creation here and in
            // AppDataModel share one monitor.
            synchronized (AppDataModel.class) {
                if (instance == null) {
                    instance = new AppDataSave();
                }
            }
        }
        return instance;
    }

    private AppDataSave() {
        gson = new Gson();
        drpUserGetinfo = gson.fromJson(SpUtils.getInstance().getString(APPDATA_PROMOTION_CODE), DrpUserGetinfo.class);
        // The TypeToken carries the generic element type, so Gson builds a List of CdkeyGoods
        // rather than a list of raw maps.
        cdkeyGoods = gson.fromJson(SpUtils.getInstance().getString(APPDATA_CDKEYGOODS), new TypeToken<List<CdkeyGoods>>() {}.getType());
        myCditemBean = gson.fromJson(SpUtils.getInstance().getString(APPDATA_MY_DRPBANKLISTS), new TypeToken<List<CditemBean>>() {}.getType());
        usedCditemBean = gson.fromJson(SpUtils.getInstance().getString(APPDATA_USED_DRPBANKLISTS), new TypeToken<List<CditemBean>>() {}.getType());
        couponLists = gson.fromJson(SpUtils.getInstance().getString(APPDATA_COUPONLISTS), new TypeToken<List<CouponList>>() {}.getType());
        // Defaults to false when the flag was never written.
        isUse = SpUtils.getInstance().getBoolean(APPDATA_ISUSECDKEYUSECD,false);
    }

    public void saveCdkeyGoods(List<CdkeyGoods> goods) {
        cdkeyGoods = goods;
        SpUtils.getInstance().putString(APPDATA_CDKEYGOODS, gson.toJson(goods));
    }
    /**
     * The fallback list is new on each call and is not stored, so anything added to it is lost;
     * pass the list to saveCdkeyGoods to keep it.
     */
    public List<CdkeyGoods> getCdkeyGoods() {
        return cdkeyGoods!=null?cdkeyGoods :new ArrayList<>();
    }

    public void saveUsedCditemBean(List<CditemBean> bean) {
        usedCditemBean = bean;
        SpUtils.getInstance().putString(APPDATA_USED_DRPBANKLISTS, gson.toJson(bean));
    }

    public List<CditemBean> getUsedCditemBean() {
        return usedCditemBean!=null?usedCditemBean:new ArrayList<>();
    }

    public void saveCouponList(List<CouponList> lists){
        couponLists = lists;
        SpUtils.getInstance().putString(APPDATA_COUPONLISTS, gson.toJson(lists));
    }

    public List<CouponList> getCouponList(){
        return couponLists != null ? couponLists: new ArrayList<>();
    }


    public void saveMyCditemBean(List<CditemBean> bean){
        myCditemBean = bean;
        SpUtils.getInstance().putString(APPDATA_MY_DRPBANKLISTS, gson.toJson(bean));
    }

    public List<CditemBean> getMyCditemBean(){
        return myCditemBean != null ? myCditemBean : new ArrayList<>();
    }
    /**
     * getData, getMoney and getAmount all read this value; passing null makes both amounts read 0.
     */
    public void saveDrpUserGetinfo(DrpUserGetinfo info) {
        drpUserGetinfo = info;
        SpUtils.getInstance().putString(APPDATA_PROMOTION_CODE, gson.toJson(info));
    }

    /**
     * Returns the cached flag read at construction or set by the last saveIsUseCdkeyUsecd call.
     */
    public boolean isUseCdkeyUsecd(){
        return isUse;
    }

    public void saveIsUseCdkeyUsecd(boolean is){
        isUse = is;
        SpUtils.getInstance().putBoolean(APPDATA_ISUSECDKEYUSECD, is);
    }


    public DrpUserGetinfo getData() {
        return drpUserGetinfo;
    }

    /**
     * 当前账号余额
     */
    public double getMoney() {
        // Returns 0 when no user info has been saved, for example before the first
        // saveDrpUserGetinfo call.
        return drpUserGetinfo!=null ? drpUserGetinfo.getMoney(): 0;
    }
    /**
     * 当前账号欠款额度
     */
    public double getAmount() {
        return drpUserGetinfo!=null ? drpUserGetinfo.getAmount(): 0;
    }


}
