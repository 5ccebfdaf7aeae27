/*
 * Order response that carries two payment shapes side by side: a single order string in
 * package_str for one method, and an app id, partner id, prepay id, nonce, timestamp and signature
 * for the other. issucc and msg report whether the order was created; all fields have getters
 * only.
 */
package com.tallaria.watercamera.models;

/**
 * drp.od 下单的返回（Gson）：支付宝用 package_str（订单串），微信用其余字段拼 PayReq。
 */
public class DrpApliyBean {
    private boolean issucc;
    private String msg;
    private String package_str;
    private String appid;
    private String partnerId;
    private String prepayid;
    private String nonce_str;
    private String timestramp;
    private String sign;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getPackage_str() {
        return package_str;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestramp() {
        return timestramp;
    }

    public String getSign() {
        return sign;
    }
}
