/*
 * Wraps an AlertDialog built from dialog_t_horizontal_progress and keeps its bar, percent text and
 * spinner views. The constructor sets the message and shows the dialog at once. showProgressBar
 * switches between bar-with-percent mode and spinner mode. setProgress updates the bar and the
 * text together, and dismiss closes the dialog.
 */
package com.tallaria.watercamera.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

/**
 * 横向进度框(0~100)，创建即显示，不可取消。showProgressBar(false) 时改为转圈加文字。
 */
public class HorizontalProgressDialog {
    private final AlertDialog mDialog;
    private final ProgressBar mProgressBar;
    private final TextView mPercentText;
    /**
     * Until showProgressBar is called, the spinner's visibility is whatever the layout declares.
     */
    private final View mSpinner;

    public HorizontalProgressDialog(Context context, String message) {
        View view = View.inflate(context, R.layout.dialog_t_horizontal_progress, null);
        ((TextView) view.findViewById(R.id.tv_hp_message)).setText(message);
        mProgressBar = view.findViewById(R.id.pb_hp_progress);
        mPercentText = view.findViewById(R.id.tv_hp_percent);
        mSpinner = view.findViewById(R.id.pb_hp_spinner);
        mDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        mPercentText.setVisibility(show ? View.VISIBLE : View.GONE);
        mSpinner.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        // The text is the raw int plus a percent sign, so 42 shows as 42%.
        mPercentText.setText(progress + "%");
    }

    public boolean isDialogShow() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
