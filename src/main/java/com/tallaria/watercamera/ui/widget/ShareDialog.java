/*
 * Builds a bottom share panel: the tv_sd_wx and tv_sd_qq entries send an explicit intent to their
 * fixed package, the more entry opens the system chooser, and cancel only dismisses. builder()
 * must run before show() because it creates mDialog. share() rebuilds the URI list, sends every
 * image in one ACTION_SEND or ACTION_SEND_MULTIPLE intent with the stored text, grants read
 * access, and closes the panel only when an activity was started.
 */
package com.tallaria.watercamera.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalbelix.wechat_creater.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板：把图片(及文字)发给微信、QQ 或系统分享列表。
 * file:// 地址转为本应用 FileProvider(authority: 包名 + ".fileprovider")的 content:// 地址再发出。
 */
public class ShareDialog {
    private final Activity mActivity;
    private final List<Uri> mUris;
    private final String mContent;
    /**
     * Null until builder() runs; the click lambdas read it only when clicked.
     */
    private Dialog mDialog;

    public ShareDialog(Activity activity, List<Uri> uris, String content) {
        mActivity = activity;
        mUris = uris;
        mContent = content;
    }

    public ShareDialog builder() {
        View view = View.inflate(mActivity, R.layout.dialog_t_share, null);
        view.findViewById(R.id.tv_sd_wx).setOnClickListener(v -> share("com.tencent.mm", "微信"));
        view.findViewById(R.id.tv_sd_qq).setOnClickListener(v -> share("com.tencent.mobileqq", "QQ"));
        // A null package skips setPackage, so the chooser lists every app that accepts image
        // shares.
        view.findViewById(R.id.tv_sd_more).setOnClickListener(v -> share(null, null));
        view.findViewById(R.id.tv_sd_cancel).setOnClickListener(v -> mDialog.dismiss());
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private void share(String packageName, String appName) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Uri uri : mUris) {
            uris.add("file".equals(uri.getScheme())
                    ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", new File(uri.getPath()))
                    : uri);
        }
        // Exactly one URI uses ACTION_SEND with a single stream extra; zero or several use
        // ACTION_SEND_MULTIPLE with a list, so three pictures give a three-element list.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.putExtra(Intent.EXTRA_TEXT, mContent);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName == null) {
                mActivity.startActivity(Intent.createChooser(intent, "分享到"));
            } else {
                intent.setPackage(packageName);
                mActivity.startActivity(intent);
            }
            // Reached only if startActivity did not throw, so the panel stays open after a failed
            // attempt.
            mDialog.dismiss();
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity handles the intent, for example when the target package is
            // not installed.
            Toast.makeText(mActivity, "未安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }
}
