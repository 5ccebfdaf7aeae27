// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the server's update data (UpdateBean) as JSON in SpUtils and reads parts of it.
 */
public class DataSaveUtils {
    private static final String UPDATE = "gt_update_data";
    private static DataSaveUtils instance;
    private final Gson gson = new Gson();

    public static synchronized DataSaveUtils getInstance() {
        if (instance == null) {
            instance = new DataSaveUtils();
        }
        return instance;
    }

    public void saveAppData(UpdateBean bean) {
        SpUtils.getInstance().putString(UPDATE, gson.toJson(bean));
    }

    /** The saved data; an empty UpdateBean (no vip, no config ...) before anything is saved. */
    public UpdateBean getUpdate() {
        UpdateBean bean = gson.fromJson(SpUtils.getInstance().getString(UPDATE), UpdateBean.class);
        return bean == null ? new UpdateBean() : bean;
    }

    /** VIP: not expired, and its last day ("yyyy-MM-dd") not past or "永久". */
    public boolean isVip() {
        Vip vip = getUpdate().getVip();
        if (vip == null || vip.isIsout() || vip.getTime() == null) {
            return false;
        }
        if ("永久".equals(vip.getTime())) {
            return true;
        }
        try {
            Calendar end = Calendar.getInstance();
            end.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(vip.getTime()));
            end.add(Calendar.DAY_OF_MONTH, 1);
            return end.getTimeInMillis() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** Whether the user was registered before dateTime ("yyyy-MM-dd HH:mm:ss"). */
    public boolean isOldUser(String dateTime) {
        String regtime = getUpdate().getRegtime();
        if (Utils.isEmpty(regtime)) {
            return false;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return df.parse(regtime).before(df.parse(dateTime));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The ads of one slot; empty when there are none. */
    public List<Ads> getBanners(String pos) {
        List<Ads> list = new ArrayList<>();
        List<Ads> all = getUpdate().getAds();
        if (all != null) {
            for (Ads ads : all) {
                if (pos.equals(ads.getPos())) {
                    list.add(ads);
                }
            }
        }
        return list;
    }

    public List<Gds> getAllGds() {
        return getUpdate().getGds();
    }

    public List<Swt> getSwt() {
        return getUpdate().getSwt();
    }

    public String getWxId() {
        UpdateBean.Config config = getUpdate().getConfig();
        return config == null ? null : config.getWxid();
    }

    public String getHelpUrl() {
        return getUpdate().getHpurl();
    }

    public String getShareUrl() {
        return getUpdate().getShare_url();
    }

    public String getIp() {
        return getUpdate().getIp();
    }

    public String getContractType() {
        UpdateBean.Contract contract = getUpdate().getContract();
        return contract == null ? null : contract.getTxt();
    }

    public String getContractNum() {
        UpdateBean.Contract contract = getUpdate().getContract();
        return contract == null ? null : contract.getNum();
    }
}
