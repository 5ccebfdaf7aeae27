/*
 * The constructor already shows the dialog and neither back nor an outside tap closes it, so the
 * caller must keep the instance and call dismiss(); isDialogShow just reports isShowing().
 */
package com.tallaria.watercamera.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈进度框，创建即显示，不可取消
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    public boolean isDialogShow() {
        return isShowing();
    }
}
