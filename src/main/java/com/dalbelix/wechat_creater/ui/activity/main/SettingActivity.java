/*
 * Settings screen that wires each row to an action: opening the about page, opening the user
 * agreement or privacy policy in PrivacyActivity, sharing a link, checking for a newer build, and
 * logging out. initView binds the views, installs the click listeners and decides which rows are
 * visible, and initText builds the clickable policy line. The logout row leads to exitLogin, which
 * asks for confirmation before clearing stored login data. The update row leads to checkUpdate,
 * whose callbacks share the progressDialog field. initData and onResume add nothing beyond the
 * base class.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;

import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {


    /**
     * Intent extra key; when the starting intent carries a non-empty value for it, the logout row
     * is hidden.
     */
    public static final String PAGE = "PAGE";
    @BindView(R.id.cl_userdoc)
    ConstraintLayout clUserdoc;
    @BindView(R.id.cl_about)
    ConstraintLayout clAbout;
    @BindView(R.id.cl_checknews)
    ConstraintLayout clChecknews;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.tv_hint)
    TextView mHintText;
    @BindView(R.id.cl_outlogin)
    ConstraintLayout cl_outlogin;

    @Override
    protected void initView() {
        // Binding must come first, because every listener and visibility call below uses the bound
        // view fields.
        ButterKnife.bind(this);
        initStatuBar(R.color.titlebackground3);
        setTitle("软件设置");
        clAbout.setOnClickListener(v -> startActivity(new Intent(mContext, AboutActivity.class)));
        clChecknews.setOnClickListener(v -> {
            checkUpdate();
        });
        clUserdoc.setOnClickListener(v->{
            Intent intent = new Intent(this, PrivacyActivity.class);
            intent.putExtra("path", AgreementDialog.getUserAgreement(this));
            intent.putExtra("title","用户协议");
            startActivity(intent);
        });
        clShare.setOnClickListener(v -> {
            GTShareUtils.shareText(this, "", DataSaveUtils.getInstance().getShareUrl());
        });

        // The share row is shown only when the switch code is on and the update data holds a
        // non-null, non-empty share URL; otherwise it is removed from the layout with GONE.
        String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
        if(CommonUtils.isOpenSwtByCode("S0231006")&&share_url!=null&&!"".equals(share_url)){
            clShare.setVisibility(View.VISIBLE);
        }else {
            clShare.setVisibility(View.GONE);
        }
        initText();

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PAGE))){
            cl_outlogin.setVisibility(View.GONE);
        }

        cl_outlogin.setOnClickListener(v -> {
            // Logging out needs a stored user id; with an empty id the user only gets a toast and
            // no dialog opens.
            if (Utils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("您还未登录哦~");
            } else {
                exitLogin();
            }
        });
    }
    /**
     * Shows a confirm dialog with a title and two buttons. tv_finish only closes it. tv_continue
     * blanks the login info, the stored phone number and the wxName, wxHead and openid entries,
     * then leaves the screen through onBackPressed before dismissing.
     */
    private void exitLogin() {
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_exit, new int[]{R.id.tv_title, R.id.tv_finish, R.id.tv_continue}, false);
        dialog.setOnCenterClickListener((centerDialog, v) -> {
            if (v.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (v.getId() == R.id.tv_continue) {
                //至空
                Utils.setLoginInfo("", "", "");
                //清空存储tel
                SpUtils.getInstance().putString("constants_user_tel", "");
                //清空本地登录
                SpUtils.getInstance().putString("wxName","");
                SpUtils.getInstance().putString("wxHead","");
                SpUtils.getInstance().putString("openid","");
                onBackPressed();
                dialog.dismiss();
            }
        });
        dialog.show();
        // The button and title texts are filled in only after the dialog has been shown.
        dialog.setText(R.id.tv_finish, "再看看");
        dialog.setText(R.id.tv_continue, "确定");
        dialog.setText(R.id.tv_title, "确定要注销账号吗？");
    }
    /**
     * Builds one line holding two tappable links. The string has 13 characters: indices 0 to 5 are
     * 《隐私政策》, index 6 is the joining character, and 7 to 12 are 《免责说明》. The ranges [0,6) and
     * [7,13) therefore cover each bracketed title exactly, so changing the text means changing
     * these offsets too.
     */
    private void initText()
    {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("《隐私政策》和《免责说明》");

        // 隐私政策的点击事件
        ClickableSpan clickPrivacyKeySp = new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View widget)
            {

                Intent intent = new Intent(SettingActivity.this, PrivacyActivity.class);
                intent.putExtra("path", AgreementDialog.getPrivacy(BaseApplication.getInstance()));
                intent.putExtra("title","隐私政策");
                SettingActivity.this.startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                // With the underline turned off, the link is marked only by the blue color span
                // added below.
                ds.setUnderlineText(false);
            }
        };
        // 免责说明的点击事件
        ClickableSpan clickNoAgreeKeySp = new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View widget)
            {
                // Unlike the privacy link, this one does not open PrivacyActivity; it calls
                // justShowDisclaimer instead.
                justShowDisclaimer();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setUnderlineText(false);
            }
        };

        sp.setSpan(clickPrivacyKeySp, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickNoAgreeKeySp, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHintText.setText(sp);

        // Two span objects are used because one span instance can cover only one range in a
        // spannable.
        ForegroundColorSpan colorOne = new ForegroundColorSpan(Color.parseColor("#31A4FD"));

        ForegroundColorSpan colorTwo = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        sp.setSpan(colorOne, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(colorTwo, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not receive taps. The text is set
        // again so that what is displayed includes the color spans added after the first setText.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        mHintText.setText(sp);
        // A fully transparent highlight means a tapped link shows no background flash.
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }




    /**
     * Shared by the checkUpdate callbacks: it is created in onRequestBefore and dismissed in each
     * of onFailure, onSuccess and onError.
     */
    private ProgressDialog progressDialog; // 进度框

    private void checkUpdate() {
        // With no network the request is never sent and only a toast is shown.
        if (Utils.isNetworkAvailable(mContext)) {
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
                public void onSuccess(Response response, GetNewBean newBean) {
                    progressDialog.dismiss();
                    // An unsuccessful response dismisses the dialog but shows no message. When the
                    // bean reports a newer version, DownloadApkDialog opens with it; otherwise the
                    // user is told this is the latest version.
                    if (response.isSuccessful()) {
                        if (newBean != null && newBean.isHasnew()) {
                            new DownloadApkDialog(SettingActivity.this, newBean, "com.lanlarix.chat_create_shot.provider").show();
                        } else {
                            showToastShort("已是最新版本");
                        }
                    }

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    progressDialog.dismiss();
                    // The error code is appended to the message, so code 500 shows 请求失败500.
                    showToastShort("请求失败" + errorCode);
                }
            });

        } else {
            showToastShort("网络连接失败！");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }
}
