/*
 * Order matters: the constructor only stores the layout id, the listened ids and the outside-touch
 * flag. onCreate, run by the first show(), sets the content, sizes the window, applies the flag
 * and makes this dialog the click handler of each listened id. onClick reads the current listener
 * at click time.
 */
package com.tallaria.watercamera.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 居中对话框：显示给定布局，宽为屏幕的 4/5。点击监听的控件先回调监听再关闭对话框。
 * setText 等方法需在 show() 之后调用(此时布局才创建)。
 */
public class CenterDialog extends AlertDialog implements View.OnClickListener {
    private final int mLayoutResId;
    private final int[] mListenedItems;
    private final boolean mCancelOnTouchOutside;
    /**
     * Optional and may be set before or after show(), because onClick reads it only when a view is
     * clicked.
     */
    private OnCenterItemClickListener mListener;

    public interface OnCenterItemClickListener {
        void onCenterItemClick(CenterDialog dialog, View view);
    }

    /**
     * @param cancelOnTouchOutside 点击对话框外是否关闭
     */
    public CenterDialog(Context context, int layoutResId, int[] listenedItems, boolean cancelOnTouchOutside) {
        super(context);
        mLayoutResId = layoutResId;
        mListenedItems = listenedItems;
        mCancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutResId);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplies before dividing in integers: a 1080 px wide screen gives 1080*4/5 = 864 px.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(mCancelOnTouchOutside);
        // Every id must exist in the layout, otherwise findViewById returns null and setting the
        // listener throws.
        for (int id : mListenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onCenterItemClick(this, view);
        }
        // Dismisses even when no listener is set, so every listened view closes the dialog.
        dismiss();
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        mListener = listener;
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setTextEnable(int viewId, boolean enable) {
        findViewById(viewId).setEnabled(enable);
    }

    public void setTextVisible(int viewId, boolean visible) {
        findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(int viewId, boolean visible) {
        // GONE removes the view from the layout instead of keeping its space, the same as
        // setTextVisible.
        findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
