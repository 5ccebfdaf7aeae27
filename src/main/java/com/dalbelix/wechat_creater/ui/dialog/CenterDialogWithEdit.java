/*
 * Shows a centered dialog built from a caller-supplied layout that holds one EditText and several
 * clickable views. A click on any of those views passes the EditText's current text to one
 * listener and then closes the dialog. The four-argument constructor stores the ids, and onCreate
 * inflates the layout and wires the clicks. editText stays null until onCreate runs, so
 * setInputType, setEditHint and setEditText do nothing if called before the dialog is first shown.
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

/**
 * 样式新奇的对话框
 */
public class CenterDialogWithEdit extends AlertDialog implements View.OnClickListener {

    /**
     * Only the four-argument constructor sets the layout id, the EditText id and listenedItems;
     * onCreate reads all three and loops over listenedItems, so the other constructors leave it
     * nothing to inflate or wire.
     */
    private int layoutResID;//布局文件id
    private int edittextResId;//输入框id
    /**
     * Each id gets this dialog as its click listener in onCreate, so each one must exist in the
     * inflated layout.
     */
    private int[] listenedItems;    //监听的控件id
    /**
     * Cast to Activity in onCreate to read the screen width, so it must be an Activity.
     */
    private Context context;

    // 监听对象
    private OnCenterItemClickListener listener;
    private EditText editText;

    //按钮监听接口
    public interface OnCenterItemClickListener {
        /**
         * text is the EditText content at click time, or "" when the EditText id was not found in
         * the layout.
         */
        void OnCenterItemClick(CenterDialogWithEdit dialog, View view, String text);
    }

    public CenterDialogWithEdit(Context context) {
        super(context);
    }

    public CenterDialogWithEdit(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CenterDialogWithEdit(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CenterDialogWithEdit(Context context, int resLayout, int resEdittext, int[] ListenedItems) {
        super(context);
        this.context = context;
        layoutResID = resLayout;
        listenedItems = ListenedItems;
        edittextResId = resEdittext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口居中
        getWindow().setGravity(Gravity.CENTER);
        //设置内容区域
        setContentView(layoutResID);
        //获取屏幕大小
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        // 调整dialog宽度为屏幕宽度的5/6
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer math truncates the result, e.g. a 1080 px wide display gives 1080*5 = 5400, then
        // /6 = 900 px.
        params.width = d.getWidth() * 5 / 6;
        getWindow().setAttributes(params);

        //设置点击外部区域消失
        setCanceledOnTouchOutside(true);

        // Looked up only after setContentView; null if the id is not in the layout, which onClick
        // and most setters check for.
        editText = findViewById(edittextResId);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }

        // 允许弹出输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onClick(View v) {
        // The listener is optional, but the dismiss below runs for every listened click, so the
        // callback cannot keep the dialog open.
        if (listener != null) {
            String text = "";
            if (editText != null){
                text = editText.getText().toString();
            } else Log.e("zeoy",getClass().toString() + "edittext\u8d44\u6e90id\u672a\u627e\u5230");

            listener.OnCenterItemClick(this, v, text);
        }
        // Runs after the callback, so the listener can still use the dialog and its views before
        // it closes.
        dismiss();
    }

    //修改dialog中的控件的被监听类
    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }


    //设置输入模式
    public void setInputType(int inputType) {
        if (editText != null){
            editText.setInputType(inputType);
        }
    }

    //设置EditText的长度
    public void setEms(int EmsNum) {
        // LengthFilter caps the characters that can be typed, e.g. 11 blocks a twelfth; setFilters
        // replaces any filters set earlier.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EmsNum)});
    }



    //设置dialog的tile内容
    public void setTitle(int id, String title) {
        TextView tv_title = findViewById(id);
        if (tv_title != null){
            tv_title.setText(title);
        } else Log.e("zeoy",getClass().toString() + "text\u8d44\u6e90id\u672a\u627e\u5230");
    }

    public void setEditHint(String hint){
        if (editText != null)
            editText.setHint(hint);
    }

    public void setEditText(String txt){
        if (editText != null) {
            editText.setText(txt);
            // Moves the cursor to the end of the new text; txt must not be null because its length
            // is read.
            editText.setSelection(txt.length());
        }
    }

    public void setTitle(String txt){
        // Relies on the custom layout having a TextView with R.id.title; otherwise this only logs
        // an error.
        setTitle(R.id.title,txt);
    }
}
