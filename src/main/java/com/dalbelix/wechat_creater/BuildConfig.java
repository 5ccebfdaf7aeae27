package com.dalbelix.wechat_creater;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlarix.chat_create_shot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "DuiHuaShengChengQiJTSQ";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "6.6.4";
  public static final boolean LOG_DEBUG = false;
}
