package com.dalbelix.wechat_creater.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.dalbelix.wechat_creater.R;

/**
 * 版本更新: shows the new version and its change log. "立即更新" opens the APK address in the
 * browser, which downloads and installs it; "以后再说" closes.
 */
public class DownloadApkDialog extends Dialog {
    private final Activity activity;
    private final GetNewBean bean;

    /**
     * authority names the app's FileProvider, needed only to install an APK the app downloads
     * itself; the browser does the download here.
     */
    public DownloadApkDialog(Activity activity, GetNewBean bean, String authority) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_download_apk_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Five sixths of the display width, for example 900px on a 1080px screen.
        params.width = d.getWidth() * 5 / 6;
        window.setAttributes(params);

        // Without a version name, the title from the layout stays.
        if (!TextUtils.isEmpty(bean.getVername())) {
            ((TextView) findViewById(R.id.tv_update_title)).setText("发现新版本 v" + bean.getVername());
        }
        ((TextView) findViewById(R.id.tv_update_log)).setText(bean.getLog());
        findViewById(R.id.tv_update_later).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_update_now).setOnClickListener(v -> {
            // With an empty address the button only closes the dialog, just as 以后再说 does.
            if (!TextUtils.isEmpty(bean.getDown_url())) {
                // The address goes to whichever app handles ACTION_VIEW for it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDown_url())));
            }
            // The dialog is dismissed in both cases, after any intent is sent.
            dismiss();
        });
    }
}
