/*
 * Builds a centred dialog with no title from a layout, five sixths of the screen wide, and wires
 * both buttons to report(). With a listener set, the dialog stays open until the listener
 * dismisses it. Without a listener, either button only closes it.
 */
package com.dalbelix.wechat_creater.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalbelix.wechat_creater.R;

/**
 * 免责声明: the statement with "不同意" / "同意". Either button reports the choice to the listener,
 * which decides what to store and dismisses.
 */
public class DisclaimerDialog extends Dialog {
    private final Activity activity;
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onClick(boolean confirm);
    }

    public DisclaimerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_disclaimer_dialog);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is five sixths of the display width in pixels, e.g. 1080 px gives 900 px.
        params.width = d.getWidth() * 5 / 6;
        window.setAttributes(params);
        findViewById(R.id.tv_disclaimer_cancel).setOnClickListener(v -> report(false));
        findViewById(R.id.tv_disclaimer_agree).setOnClickListener(v -> report(true));
    }

    /**
     * The choice is lost when no listener is set, since the click then only dismisses.
     */
    private void report(boolean confirm) {
        if (listener != null) {
            listener.onClick(confirm);
        } else {
            dismiss();
        }
    }
}
