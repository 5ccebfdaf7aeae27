package com.dalbelix.wechat_creater.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 底部对话框: shows a layout along the bottom edge, full width. A click on a listened view goes to
 * the listener and then closes the dialog (its callers start another screen and leave it).
 */
public class BottomDialog extends AlertDialog implements View.OnClickListener {

    private int layoutResID;//布局文件id
    private int[] listenedItems;//监听的控件id, may be null
    private OnCenterItemClickListener listener;

    //按钮监听接口
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(BottomDialog dialog, View view);
    }

    public BottomDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is made full width through the window attributes after the content is set.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(layoutResID);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // A tap outside the dialog closes it without reaching the listener.
        setCanceledOnTouchOutside(true);
        // Every listed id must exist in the layout. Otherwise findViewById returns null and
        // setOnClickListener throws.
        if (listenedItems != null) {
            for (int id : listenedItems) {
                findViewById(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.OnCenterItemClick(this, v);
        }
        // Closes after every listened click, also when no listener is set.
        dismiss();
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Call after show(), when the layout exists.
     */
    public void setText(int id, String text) {
        // An id that is not in the layout is ignored.
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
