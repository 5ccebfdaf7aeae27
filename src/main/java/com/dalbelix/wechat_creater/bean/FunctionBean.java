/*
 * A plain mutable holder for one string, two ints and a need_vip flag. Its getters and setters
 * check nothing.
 */
package com.dalbelix.wechat_creater.bean;

public class FunctionBean {
    protected String f_ne;
    protected int f_id;
    protected int f_im;
    /**
     * need_vip starts false until setNeed_vip is called.
     */
    protected boolean need_vip;

    public boolean isNeed_vip() {
        return need_vip;
    }

    public void setNeed_vip(boolean need_vip) {
        this.need_vip = need_vip;
    }

    public String getF_ne() {
        return f_ne;
    }

    public void setF_ne(String f_ne) {
        this.f_ne = f_ne;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public int getF_im() {
        return f_im;
    }

    public void setF_im(int f_im) {
        this.f_im = f_im;
    }

    /**
     * The text shows f_ne, f_id and f_im only, so two beans that differ just in need_vip print the
     * same.
     */
    @Override
    public String toString() {
        return "FunctionBean{" +
                "f_ne='" + f_ne + '\'' +
                ", f_id=" + f_id +
                ", f_im=" + f_im +
                '}';
    }
}
