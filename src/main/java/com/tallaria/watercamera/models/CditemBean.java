/*
 * Holds a single code string, read through getCd.
 */
package com.tallaria.watercamera.models;

/**
 * 一个激活码（cdkey.cditem）。
 */
public class CditemBean {
    private String cd;

    public String getCd() {
        return cd;
    }
}
