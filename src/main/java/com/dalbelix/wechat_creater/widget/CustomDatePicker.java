package com.dalbelix.wechat_creater.widget;

/**
 * Date-picker formats shared across screens; BaseActivity clears both on every new screen so a
 * picker never inherits a format set on another one.
 */
public class CustomDatePicker {
    //当前显示的时间格式
    public static String mCurrent_Format = "";
    //当前修改的时间格式
    public static String mCurrent_Change_Format = "";
}
