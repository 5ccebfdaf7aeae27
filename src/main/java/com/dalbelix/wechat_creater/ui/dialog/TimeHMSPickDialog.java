/*
 * Lets the user pick hours, minutes and seconds on three DatePickerView columns filled with
 * zero-padded values, with the current time selected by default. Each column's select listener
 * keeps st_h, st_m and st_s in step with the picker. The OK button joins them as "HH:mm:ss" for
 * the listener before closing, and the cancel button only closes. setCurentTime preselects a
 * parsed time, but the pickers are found in onCreate, so it must be called after show().
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;
import com.dalbelix.wechat_creater.widget.DatePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时分秒选择对话框
 */
public class TimeHMSPickDialog extends AlertDialog {

    private Context context;
    private DatePickerView pv_h;
    private DatePickerView pv_m;
    private DatePickerView pv_s;
    private Button bt_dis;
    private Button bt_ok;
    private List<String> ls_h;
    private List<String> ls_m;
    private List<String> ls_s;
    /**
     * Selected values as two-digit strings. initData sets them from the current time, the picker
     * listeners update them, and the OK button reads them.
     */
    private String st_h;
    private String st_m;
    private String st_s;

    //按钮监听接口
    public interface OnOkClickListener {
        void OnClick(String result);
    }

    // 监听对象
    private OnOkClickListener listener;

    /**
     * callback must not be null, since the OK handler calls it without a check.
     */
    public TimeHMSPickDialog(Context context, OnOkClickListener callback) {
        super(context);
        this.context = context;
        this.listener = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口居中
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_time_hms_layout);
        //获取屏幕大小
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth() * 5 / 6;
        getWindow().setAttributes(lp);
        //设置点击外部区域消失
        setCanceledOnTouchOutside(true);
        initView();
        initData();


    }

    private void initView() {
        pv_h = findViewById(R.id.pv_hms_h);
        pv_m = findViewById(R.id.pv_hms_m);
        pv_s = findViewById(R.id.pv_hms_s);

        bt_dis = findViewById(R.id.bt_hms_dis);
        bt_ok = findViewById(R.id.bt_hms_ok);

        bt_dis.setOnClickListener((v) -> {
            dismiss();
        });
        bt_ok.setOnClickListener(v -> {
            //小时:分钟:秒
            listener.OnClick(st_h+":"+st_m+":"+st_s);
            dismiss();
        });


    }

    private void initData() {
        initList();
        // Position i holds formatTimeUnit(i), so list position and value are the same number:
        // 0..23 for hours, 0..59 for minutes and seconds.
        for (int i = 0; i < 24; i++) {
            ls_h.add(formatTimeUnit(i));
        }
        for (int i = 0; i < 60; i++) {
            ls_m.add(formatTimeUnit(i));
        }
        for (int i = 0; i < 60; i++) {
            ls_s.add(formatTimeUnit(i));
        }
        // The st_ fields are also set directly after setSelected, so they hold the default time
        // whether or not a programmatic selection fires these listeners.
        addListener();
        pv_h.setData(ls_h);
        pv_m.setData(ls_m);
        pv_s.setData(ls_s);

        //设置默认时间
        Calendar ca = Calendar.getInstance();//获取年月日时分秒
        // HOUR_OF_DAY is 0..23, which matches the hour list built above.
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int second = ca.get(Calendar.SECOND);
        pv_h.setSelected(hour);
        pv_m.setSelected(minute);
        pv_s.setSelected(second);
        st_h =  formatTimeUnit(hour);
        st_m =  formatTimeUnit(minute);
        st_s =  formatTimeUnit(second);

    }

    public void setCurentTime(String currentTime){
        // As used here, the second argument picks the field: 3 is read as the hour, 2 as the
        // minute and 1 as the second.
        int hour = TimeToStringUtils.getTimeInt(currentTime, 3);
        int minute = TimeToStringUtils.getTimeInt(currentTime, 2);
        int second = TimeToStringUtils.getTimeInt(currentTime, 1);
        st_h =  formatTimeUnit(hour);
        st_m =  formatTimeUnit(minute);
        st_s =  formatTimeUnit(second);
        // This selects by string rather than by index, so the padded value must match a list
        // entry, e.g. 7 becomes "07".
        pv_h.setSelected(st_h);
        pv_m.setSelected(st_m);
        pv_s.setSelected(st_s);

    }

    private void addListener() {
        pv_h.setOnSelectListener(text -> st_h = text);
        pv_m.setOnSelectListener(text -> st_m = text);
        pv_s.setOnSelectListener(text -> st_s = text);
    }

    /**
     * Creates each list on first use and always empties it, so running initData again does not
     * append a second set of values.
     */
    private void initList() {
        if (ls_h == null) {
            ls_h = new ArrayList<>();
        }
        if (ls_m == null) {
            ls_m = new ArrayList<>();
        }
        if (ls_s == null) {
            ls_s = new ArrayList<>();
        }
        ls_h.clear();
        ls_m.clear();
        ls_s.clear();
    }

    //格式化时间字符串，小于10的在前面补0
    private String formatTimeUnit(int unit) {
        // For example, 5 becomes "05" and 12 stays "12".
        if (unit < 10)
            return "0" + String.valueOf(unit);
        else
            return String.valueOf(unit);
    }


}
