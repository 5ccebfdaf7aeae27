/*
 * Builds the personal-center screen: VIP status, user-agreement and about links, update check,
 * share, login and logout entries, and a privacy and disclaimer hint line. initData reads VIP
 * state from AppDataModel, applies the PAGE extra and sets every click listener. onResume calls
 * initData again and then fills the user-name line from the stored user id and phone, so the
 * screen is refreshed each time it comes back to the front. exitLogin clears the stored login
 * fields that onResume reads on the next refresh. The update check posts a request and, when there
 * is a new version, hands the response bean to DownloadApkDialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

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
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;

import okhttp3.Request;
import okhttp3.Response;

public class PersonActivity extends BaseActivity {
    /**
     * Intent extra key; any non-empty value hides the two VIP rows in initData.
     */
    public static final String PAGE="PAGE";
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.cl_vip_state)
    ConstraintLayout clVipState;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.cl_vip_time)
    ConstraintLayout clVipTime;
    @BindView(R.id.tv_user_doc)
    TextView tvUserDoc;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_check_new)
    TextView tvCheckNew;
    @BindView(R.id.tv_hint)
    TextView mHintText;
    @BindView(R.id.ll_login)
    LinearLayout mLoginLayout;
    @BindView(R.id.tv_exit)
    TextView mExitText;
    @BindView(R.id.tv_user_name)
    TextView mUserNameText;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_my_account)
    TextView mTvMyAccount;

    @Override
    protected void initView() {
        setTitle("个人中心");
    }

    @Override
    protected void initData() {
        AppDataModel shareModel = AppDataModel.getInstance();
        // When the VIP is out of time, both rows read "未开通"; otherwise the time row shows the VIP
        // time string and the state row shows it as opened.
        if (shareModel.IsVipOutOffTime()){
            tvVipState.setText("未开通");
            tvVipTime.setText("未开通");
        }else {
            tvVipTime.setText(shareModel.getVip().getTime());
            tvVipState.setText("已开通");

        }
        String page = getIntent().getStringExtra(PAGE);
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty, so only a real
        // value hides the rows; their click listeners are still set below but cannot be reached
        // while the rows are GONE.
        if (!TextUtils.isEmpty(page)){
            clVipState.setVisibility(View.GONE);
            clVipTime.setVisibility(View.GONE);
        }
        clVipState.setOnClickListener(v->{ startActivity(new Intent(mContext, VipActivity.class)); });
        clVipTime.setOnClickListener(v->{ startActivity(new Intent(mContext, VipActivity.class)); });
        tvUserDoc.setOnClickListener(v->{
            Intent intent = new Intent(PersonActivity.this, PrivacyActivity.class);
            intent.putExtra("path", AgreementDialog.getUserAgreement(PersonActivity.this));
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        tvAbout.setOnClickListener(v->{startActivity(new Intent(mContext,AboutActivity.class)); });
        tvCheckNew.setOnClickListener(v->{ checkNew(); });
        mLoginLayout.setOnClickListener(v -> {
            // The login screen opens only when the user id equals ""; once the user is logged in,
            // tapping the row does nothing.
            if ("".equals(Utils.getUserId())) {
                startActivity(new Intent(PersonActivity.this, CodeLoginActivity.class));
            }
        });
        mExitText.setOnClickListener(v->{
            exitLogin();
        });

        initText();

        // Sharing sends DataSaveUtils' getShareUrl(), while the visibility check below uses the
        // update bean's share_url, which comes from a separate getter.
        mTvShare.setOnClickListener(v -> GTShareUtils.shareText(PersonActivity.this, "",DataSaveUtils.getInstance().getShareUrl()));
        String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
        // The button is shown only when the switch with this code is open and the update's
        // share_url is non-null and non-empty; any other case hides it.
        if (CommonUtils.isOpenSwtByCode("S0231006") && share_url!=null && !"".equals(share_url)) {
            mTvShare.setVisibility(View.VISIBLE);
        } else {
            mTvShare.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_logout).setOnClickListener(v -> {//注销
            // Logout needs a non-empty user id; otherwise only a toast is shown.
            if(Utils.isNotEmpty(Utils.getUserId())) {
                startActivity(new Intent(PersonActivity.this, LogoutActivity.class));
            }else{
                ToastUtils.showShortToast("您还没有登录！");
            }
        });
    }

    /**
     * Asks for confirmation in a CenterDialog: "再看看" just closes it, while "确定" sets the name to
     * "未登录", blanks the login info, the stored phone under "constants_user_tel" and "openid", and
     * hides the exit text, which matches what onResume shows for a logged-out user.
     */
    private void exitLogin(){
        CenterDialog centerDialog = new CenterDialog(mActivity,R.layout.dialog_exit,new int[]{R.id.tv_title,R.id.tv_finish,R.id.tv_continue},false);
        centerDialog.setOnCenterClickListener((dialog, v) -> {
            int i = v.getId();
            if (i == R.id.tv_finish) {
                //再看看
                centerDialog.dismiss();
            } else if (i == R.id.tv_continue) {
                //确定退出登录
                mUserNameText.setText("未登录");
                Utils.setLoginInfo("", "", "");
                SpUtils.getInstance().putString("constants_user_tel","");
                SpUtils.getInstance().putString("openid", "");
                mExitText.setVisibility(View.GONE);
                centerDialog.dismiss();
            }
        });
        centerDialog.show();
        // The three labels are written after show(), replacing whatever text the dialog_exit
        // layout holds.
        centerDialog.setText(R.id.tv_finish,"再看看");
        centerDialog.setText(R.id.tv_continue,"确定");
        centerDialog.setText(R.id.tv_title,"确定要退出账号吗？");
    }

    /**
     * Builds the hint text "《隐私政策》和《免责说明》" with two clickable, blue, non-underlined ranges: the
     * first opens PrivacyActivity with the privacy path, and the second calls justShowDisclaimer.
     */
    private void initText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("《隐私政策》和《免责说明》");
        ClickableSpan xieyi1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PersonActivity.this, PrivacyActivity.class);
                intent.putExtra("path", AgreementDialog.getPrivacy(PersonActivity.this));
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops the default underline and link color, so
                // the color comes only from the ForegroundColorSpans added later.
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
        // Indices count characters: 《隐私政策》 fills 0–5, so the exclusive end is 6; 和 at index 6
        // stays plain; 《免责说明》 fills 7–12, so the end is 13. Any change to the text means
        // recomputing these bounds.
        builder.setSpan(xieyi1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(xieyi2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(builder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        builder.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(foregroundColorSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // do not respond.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // This second setText, made after the color spans were added, sets the text that stays on
        // screen.
        mHintText.setText(builder);
        // A fully transparent highlight (alpha 0) hides the background flash when a span is
        // tapped.
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs again on every resume, reapplying the VIP text, share visibility and all
        // listeners, so changes made on the VIP or login screens show up on return.
        this.initData();
        mLoginLayout.setVisibility(View.VISIBLE);
        // Name line: an empty user id gives "未登录" and no exit button; a logged-in user with no
        // stored phone gets "匿名"; otherwise the phone is masked.
        String phone = SpUtils.getInstance().getString("constants_user_tel", "");
        if ("".equals(Utils.getUserId())) {
            mUserNameText.setText("未登录");
            mExitText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(phone)) {
                mUserNameText.setText("匿名");
            } else {
                // Phones of 11 or more characters keep the first 3 characters and everything from
                // index 7, so "12345678901" becomes "123****8901"; shorter ones are shown
                // unmasked.
                if (phone.length() >= 11)
                    mUserNameText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
                else
                    mUserNameText.setText(phone);
            }
            mExitText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The progress dialog is shown in onRequestBefore and dismissed in each of onFailure,
     * onSuccess and onError. A result counts as success only if the HTTP response is successful,
     * the bean is non-null and isIssucc() is true; isHasnew() then chooses between the download
     * dialog and "已是最新版本".
     */
    private void checkNew() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("检查中...");
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {

            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                // The exception's toString is appended to the toast.
                ToastUtils.showShortToast("检查更新失败" + e.toString());
            }

            @Override
            public void onSuccess(Response response, GetNewBean getNewBean) {
                dialog.dismiss();
                if (response.isSuccessful() && getNewBean != null && getNewBean.isIssucc()) {
                    if (getNewBean.isHasnew()) {
                        // 有新版本 弹出对话框
                        showUpdataDialog(getNewBean);
                    } else {
                        ToastUtils.showShortToast("已是最新版本");
                    }
                } else {
                    ToastUtils.showShortToast("检查更新失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("检查更新失败" + e.toString());
            }
        });
    }

    /**
     * 弹出更新提示对话框
     *
     */
    private void showUpdataDialog(GetNewBean getNewBean) {
        // DownloadApkDialog receives this activity, the update bean and a fixed provider string.
        DownloadApkDialog dialog = new DownloadApkDialog(this,  getNewBean, "com.lanlarix.chat_create_shot.provider");
        dialog.show();
    }

    @Override
    protected int getLayoutID() {
        // Layout resource returned to BaseActivity for this screen.
        return R.layout.activity_person;
    }

}
