// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * The app data from the server's update call: VIP state, switches, ads, goods, contact, config.
 * Kept by DataSaveUtils (and the app's AppDataModel) as JSON.
 */
public class UpdateBean {
    private boolean issucc;
    private Vip vip;
    private List<Swt> swt;
    private List<Ads> ads;
    private List<Gds> gds;
    private Contract contract;
    private Config config;
    private String hpurl;
    private String share_url;
    /** The client's IP as the server saw it; region: the server's region setting. */
    private String ip;
    private String region;
    /** When the server first registered this device or user, "yyyy-MM-dd HH:mm:ss". */
    private String regtime;

    public boolean getIssucc() {
        return issucc;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public void setGds(List<Gds> gds) {
        this.gds = gds;
    }

    public Contract getContract() {
        return contract;
    }

    public Config getConfig() {
        return config;
    }

    public String getHpurl() {
        return hpurl;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getIp() {
        return ip;
    }

    public String getRegion() {
        return region;
    }

    public String getRegtime() {
        return regtime;
    }

    /** Customer-service contact: txt is its kind (e.g. "客服QQ"), num the number. */
    public static class Contract {
        private String txt;
        private String num;

        public String getTxt() {
            return txt;
        }

        public String getNum() {
            return num;
        }
    }

    public static class Config {
        private String wxid;
        private String wxsecret;

        public String getWxid() {
            return wxid;
        }

        public String getWxsecret() {
            return wxsecret;
        }
    }
}
