/*
 * Lazily created singleton that hands each read straight to SQLdaoManager, with no caching; the
 * context argument is unused.
 */
package com.dalbelix.wechat_creater.model;

import android.content.Context;

import com.dalbelix.wechat_creater.bean.MsgWxMainBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;

import java.util.List;

/**
 * 小微首页的会话列表（数据库表 MSG_WX_MAIN_BEAN）。
 */
public class MsgWxMainModel {
    private static MsgWxMainModel instance;

    public static MsgWxMainModel getInstance(Context context) {
        if (instance == null) {
            synchronized (MsgWxMainModel.class) {
                if (instance == null) {
                    instance = new MsgWxMainModel();
                }
            }
        }
        return instance;
    }

    private MsgWxMainModel() {
    }

    /**
     * 每次都从数据库读取，按写入顺序（最早的在前）。
     */
    public List<MsgWxMainBean> getDatas() {
        // Returns a new list from the query each time, so edits to it do not change the database.
        return SQLdaoManager.queryAllMsgWxMainBean();
    }
}
