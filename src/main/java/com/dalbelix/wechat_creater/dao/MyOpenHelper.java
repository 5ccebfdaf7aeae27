/*
 * Opens the greenDAO database and, on a version change, creates only the tables that are missing
 * instead of dropping existing data.
 */
package com.dalbelix.wechat_creater.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 升级数据库时保留用户数据：只补建缺少的表，不像 DevOpenHelper 那样删表重建。
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The true flag makes each CREATE TABLE use IF NOT EXISTS, so existing tables and their
        // rows stay as they are, with their current columns.
        DaoMaster.createAllTables(db, true);
    }
}
