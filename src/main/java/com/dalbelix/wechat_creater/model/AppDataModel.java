/*
 * Keeps one shared copy of the server's UpdateBean configuration. The singleton restores it from
 * SpUtils under the "appconfig" key when first built, and saveUpdate writes it back as JSON. Ads,
 * switches, contract text and VIP data are all read from that cached bean, and most getters return
 * null, false or an empty list when the bean or the part asked for is absent. The VIP expiry check
 * can set the stored isout flag and persist it, so isOldJieTuShow, which calls that check, can
 * change saved state as a side effect.
 */
package com.dalbelix.wechat_creater.model;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.util.PackName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppDataModel {
    private Gson gson;
    private UpdateBean data;
    private static AppDataModel instance;
    /**
     * 记录数据，保存上一次保存的数据
     */
    private static final String APPDATA = "appconfig";


    /**
     * Builds the singleton lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static AppDataModel getInstance() {
        if (instance == null) {
            synchronized (AppDataModel.class) {
                if (instance == null) {
                    instance = new AppDataModel();
                }
            }
        }
        return instance;
    }

    private AppDataModel() {
        gson = new Gson();
        // If no config has been saved yet, data may be null until saveUpdate runs, which is why
        // most getters below guard for it.
        data = gson.fromJson(SpUtils.getInstance().getString(APPDATA), UpdateBean.class);
    }

    public UpdateBean getData() {
        return data;
    }

    /**
     * Replaces the cached bean and persists it as JSON under the same key, so the next process
     * start restores this bean.
     */
    public void saveUpdate(UpdateBean data) {
        this.data = data;
        SpUtils.getInstance().putString(APPDATA, gson.toJson(data));
    }

    /**
     * Requires data and its Vip to exist; the expiry is persisted at once rather than only in
     * memory.
     */
    public void setVipOut() {
        data.getVip().setIsout(true);
        saveUpdate(data);
    }

    /**
     * Attaches an empty list on first access so callers can iterate or add to the returned list,
     * which is the bean's own list; additions stay in memory until saveUpdate is called.
     */
    public List<Gds> getGds() {
        if (data.getGds() == null) {
            data.setGds(new ArrayList<>());
        }
        return data.getGds();
    }

    public String getHelpUrl() {
        return data != null ? data.getHpurl() : null;
    }

    public Vip getVip() {
        if (data != null) {
            return data.getVip();
        } else {
            return null;
        }
    }

    /**
     * Returns true when the user should be treated as non-VIP, and may persist an expiry before
     * answering.
     */
    public boolean IsVipOutOffTime() {
        try {
            if (getVip() != null && !getVip().isIsout()) {//如果用户还是vip
                Date now = new Date(System.currentTimeMillis());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // The VIP time must be yyyy-MM-dd text; anything else throws ParseException and is
                // handled by the catch below.
                Date d = df.parse(getVip().getTime());
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                // The parsed date is midnight at the start of the stored day, and adding one day
                // moves it to midnight at that day's end, so the user stays VIP through the whole
                // last day and expires from the next day on.
                c.add(Calendar.DAY_OF_MONTH, 1);//用户vip时间加1天
                if (c.getTime().before(now)) {//并且比现在时间早   过时了
                    data.getVip().setIsout(true);//将vip设置成过期
                    saveUpdate(data);
                }
            }

        } catch (ParseException e) {
            // Unparseable times count as expired unless they equal the permanent marker, so a
            // lifetime VIP stays active.
            if (!data.getVip().getTime().equals("永久")) {//并且vip不是永久时
                data.getVip().setIsout(true);
                saveUpdate(data);
            }
            e.printStackTrace();
        }

        // Missing config or a missing Vip counts as expired, so callers default to the non-VIP
        // path.
        if (data == null || data.getVip() == null) {
            return true;
        } else {
            return data.getVip().isIsout();
        }
    }


    /**
     * Returns the first ad at the splash position; any later matches are ignored.
     */
    public Ads getSplashADS() {
        if (data != null && data.getAds() != null) {
            for (Ads ads : data.getAds()) {
                if (ads.getPos().equals(PackName.getSplashId())) {
                    return ads;
                }
            }
        }
        return null;
    }

    /**
     * Collects every ad at the banner position in list order; the result is never null and is
     * empty when nothing matches.
     */
    public List<Ads> getBannerADS() {
        List<Ads> list = new ArrayList<>();
        if (data != null) {
            List<Ads> ads = data.getAds();
            if (ads != null) {
                for (Ads ad : ads) {
                    if (ad.getPos().equals(PackName.getBannerId())) {
                        list.add(ad);
                    }
                }
            }
        }
        return list;
    }

    public String getContrctType() {
        if (data != null && data.getContract() != null) {
            return data.getContract().getTxt();
        } else {
            return null;
        }
    }

    public String getContrct() {
        if (data != null && data.getContract() != null) {
            return data.getContract().getNum();
        } else {
            return null;
        }
    }


    public String getUserDoc() {
        return PackName.getUserAddr();
    }


    /**
     * 传入参数获取对应值
     *
     * @param code  参数编号
     */
    public boolean isSwtOpen(String code) {
        // Only the first switch with the given code is checked, and it is open only when val1 is
        // exactly 1; an unknown code or a missing or empty list counts as closed.
        if (data != null && data.getSwt() != null && data.getSwt().size() > 0) {
            for (Swt swt : data.getSwt()) {
                if (swt.getCode().equals(code)) {
                    if (swt.getVal1() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

        }
        return false;

    }

    /**
     * 旧截屏是否显示：总开关开启，或vip未过期的老用户
     */
    public boolean isOldJieTuShow() {
        // The global switch overrides everything else; without it, the old screenshot is shown
        // only to a user who is still VIP and also counts as an old user against the fixed cutoff.
        // Because of the short-circuit, the old-user check runs only when the VIP check passes.
        if (isSwtOpen("S0130133")) {//开启旧截屏总开关
            return true;
        } else {
            //vip已过期或不是老用户
            if (IsVipOutOffTime() || !DataSaveUtils.getInstance().isOldUser("2019-12-26 00:00:00")) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 新旧截屏开关
     *
     */
    public boolean isJieTuBtnShow() {
        return isSwtOpen("S0130426");
    }
}
