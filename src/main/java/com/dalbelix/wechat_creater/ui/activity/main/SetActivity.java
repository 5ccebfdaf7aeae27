/*
 * Runs the settings and about screen: initView sets the title and status bar, looks up the version
 * and hint text views and connects the update button, and initData then fills those views. The
 * hint line carries clickable privacy-policy and disclaimer links built the same way as on the
 * personal screen. The update check skips the request when no network is available. Otherwise it
 * posts the request, keeps a progress dialog in a field for the callbacks to close, and opens
 * DownloadApkDialog when the response reports a new version.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;

import okhttp3.Request;
import okhttp3.Response;

/****
 ** 设置
 */
public class SetActivity extends BaseActivity{
    /**
     * Found in initView; initData writes to it, so initView's lookups must run before initData.
     */
    private TextView tv_versionname;
    /**
     * Created anew in every onRequestBefore and dismissed by whichever callback ends that request.
     */
    private ProgressDialog progressDialog;
    private TextView tv_hint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The version text is a fixed string here, not read from the package.
        tv_versionname.setText("当前版本 " + "6.6.4");
        initText();
    }

    private void initText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("《隐私政策》和《免责说明》");
        ClickableSpan xieyi1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SetActivity.this, PrivacyActivity.class);
                // The application instance is the context used to resolve the privacy path.
                intent.putExtra("path", AgreementDialog.getPrivacy(BaseApplication.getInstance()));
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan xieyi2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                justShowDisclaimer();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Ranges match the 13-character text: 0–6 is 《隐私政策》, 7–13 is 《免责说明》, and 和 at index 6
        // stays plain.
        builder.setSpan(xieyi1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(xieyi2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_hint.setText(builder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        builder.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(foregroundColorSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hint.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the color spans were added, so this is the text left on screen;
        // LinkMovementMethod makes the ClickableSpans respond to taps.
        tv_hint.setText(builder);
        tv_hint.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void initView() {
        setTitle("关于");
        initStatuBar();
        tv_versionname=findViewById(R.id.tv_versionname);
        tv_hint=findViewById(R.id.tv_hint);
        findViewById(R.id.bt_check_update).setOnClickListener(v->{ checkUpdate(); });
    }

    //检查更新
    private void checkUpdate() {
        // Without a network the request is never posted, so no progress dialog appears and only a
        // toast is shown.
        if(!Utils.isNetworkAvailable(mContext)){
            showToastShort("网络连接失败！");
            return;
        }
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("检查中...");
                progressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressDialog.dismiss();
                showToastShort("请求失败");
            }

            @Override
            public void onSuccess(Response response, GetNewBean getNewBean) {
                progressDialog.dismiss();
                // A response that is not successful only closes the dialog, with no message; a
                // successful one with a null bean or no new version shows "已是最新版本". Unlike in
                // PersonActivity, isIssucc() is not checked here.
                if (response.isSuccessful()) {

                    if (getNewBean != null && getNewBean.isHasnew()) {
                        // 有新版本 弹出对话框
                        DownloadApkDialog downloadApkDialog=new DownloadApkDialog(SetActivity.this,  getNewBean, "com.lanlarix.chat_create_shot.provider");
                        downloadApkDialog.show();
                    } else {
                        showToastShort("已是最新版本");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                progressDialog.dismiss();
                // The callback's code is appended to the toast text.
                showToastShort("请求失败"+code);
            }
        });

    }

    @Override
    protected int getLayoutID() {
        // Layout resource returned to BaseActivity for this screen.
        return R.layout.activity_set;
    }



}
