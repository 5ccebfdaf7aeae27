package com.dalbelix.wechat_creater.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

/**
 * 权限使用说明: a strip at the top of the screen that says why a permission is asked while the
 * system request is open. One at a time; getDialog returns the one on show.
 */
public class PermissionDialog extends Dialog {
    /**
     * Holds the dialog made by showDialog or getDialog until that dialog is dismissed.
     */
    private static PermissionDialog sDialog;

    private PermissionDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_permission_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The system permission prompt must stay usable while this is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void showDialog(Context context, String title, String message) {
        // The earlier strip is closed first so only one shows. Its dismiss clears sDialog before
        // the new one is stored.
        if (sDialog != null) {
            sDialog.dismiss();
        }
        sDialog = new PermissionDialog(context);
        ((TextView) sDialog.findViewById(R.id.tv_permission_title)).setText(title);
        ((TextView) sDialog.findViewById(R.id.tv_permission_message)).setText(message);
        sDialog.show();
    }

    /**
     * The dialog on show, or a new unshown one when there is none, so dismiss() is always safe.
     */
    public static PermissionDialog getDialog(Context context) {
        if (sDialog == null) {
            sDialog = new PermissionDialog(context);
        }
        return sDialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the tracked dialog clears the field, so dismissing an older one does not drop the
        // current one.
        if (sDialog == this) {
            sDialog = null;
        }
    }
}
