/*
 * Holds five fields as they stand: four strings (tran_change, tran_context, tran_sendtime,
 * tran_gettime) and the tran_hasget flag. No value is parsed, formatted or checked here.
 */
package com.dalbelix.wechat_creater.bean;

public class TransferBean {
    private String tran_change;
    private String tran_context;
    private String tran_sendtime;
    private String tran_gettime;
    /**
     * Starts false. Nothing ties it to tran_gettime, so either can be set without the other.
     */
    private boolean tran_hasget;

    public String getTran_change() {
        return tran_change;
    }

    public void setTran_change(String tran_change) {
        this.tran_change = tran_change;
    }

    public String getTran_context() {
        return tran_context;
    }

    public void setTran_context(String tran_context) {
        this.tran_context = tran_context;
    }

    public String getTran_sendtime() {
        return tran_sendtime;
    }

    public void setTran_sendtime(String tran_sendtime) {
        this.tran_sendtime = tran_sendtime;
    }

    public String getTran_gettime() {
        return tran_gettime;
    }

    public void setTran_gettime(String tran_gettime) {
        this.tran_gettime = tran_gettime;
    }

    public boolean isTran_hasget() {
        return tran_hasget;
    }

    public void setTran_hasget(boolean tran_hasget) {
        this.tran_hasget = tran_hasget;
    }

    /**
     * Every field is printed, with the strings in single quotes. A null string prints as
     * tran_change='null', so it cannot be told apart from the literal text null.
     */
    @Override
    public String toString() {
        return "TransferBean{" +
                "tran_change='" + tran_change + '\'' +
                ", tran_context='" + tran_context + '\'' +
                ", tran_sendtime='" + tran_sendtime + '\'' +
                ", tran_gettime='" + tran_gettime + '\'' +
                ", tran_hasget=" + tran_hasget +
                '}';
    }
}
