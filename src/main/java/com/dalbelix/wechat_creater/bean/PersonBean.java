/*
 * Plain holder for a contacts entry, with name, image string and the pinyin initial used for
 * grouping, each set and read through its accessors.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * 通讯录里的一个人，按拼音首字母分组显示。imag 是资源 id 的字符串或图片路径。
 */
public class PersonBean {
    private String name;
    private String imag;
    private String firstPinYin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }
}
