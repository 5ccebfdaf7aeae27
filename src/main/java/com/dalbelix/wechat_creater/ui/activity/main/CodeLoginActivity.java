/*
 * Handles phone login with an SMS code, plus a WeChat authorization entry. Which panels show is
 * decided by two switch keys checked through VIVOUtils.isSwtOpen. Requesting a code validates the
 * number, starts a 59-second countdown on the code button and keeps the code returned by the
 * server in mCode. Login needs the agreement box ticked, a valid number, a typed code and a
 * non-empty mCode; it then sends both codes to userCodeLogin. On success it calls postUpdate,
 * saves the result in AppDataModel and closes. onResume also closes the screen once a user id is
 * stored.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.VIVOUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class CodeLoginActivity extends BaseActivity {
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.ll_tel_login)
    LinearLayout llTelLogin;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_login_wx)
    PressedTextView tvLoginWx;
    @BindView(R.id.et_tel)
    EditText mTelEdit;
    @BindView(R.id.et_code)
    EditText mCodeEdit;
    @BindView(R.id.tv_code)
    TextView mCodeText;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_title_tetxt)
    TextView mTitleText;
    @BindView(R.id.agreement_iv)
    ImageView mAgreementIv;
    @BindView(R.id.agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.user_agreement_tv)
    TextView mUserAgreementTv;
    @BindView(R.id.conceal_agreement_tv)
    TextView mConcealAgreementTv;

    /**
     * mTimeCount is replaced on each code request and cancelled in onDestroy. mCode stays empty
     * until a send succeeds, and login refuses to run while it is empty. mIsAgreement is reset to
     * false whenever the panels are switched.
     */
    private TimeCount mTimeCount;
    private String mCode;
    private boolean mIsAgreement = false;

    /**
     * If a user id is already stored, finish is called. initUI still runs afterwards and restores
     * the switch-driven layout, which undoes any panel change made by the toggle links.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(Utils.getUserId())) {
            finish();
        }
        initUI();
    }

    @Override
    protected void initView() {
        mTitleText.setText("登录");
        initUI();

        mIsAgreement = false;
        mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);

        mAgreementIv.setOnClickListener(view -> onAgreementClicked());

        mAgreementTv.setOnClickListener(view -> onAgreementClicked());

        mUserAgreementTv.setOnClickListener(view -> {
            Intent intent = new Intent(this, PrivacyActivity.class);
            intent.putExtra("path", AgreementDialog.getUserAgreement(this));
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        mConcealAgreementTv.setOnClickListener(view -> {
            Intent intent = new Intent(this, PrivacyActivity.class);
            intent.putExtra("path", AgreementDialog.getPrivacy(BaseApplication.getInstance()));
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });
    }

    /**
     * If the first switch is on, the WeChat panel shows and the phone panels hide. The link back
     * to phone login then shows only if the second switch is also on. If the first switch is off,
     * only the phone panel shows and both toggle links are hidden.
     */
    private void initUI() {
        if (VIVOUtils.isSwtOpen("X0231319")) {
            llTel.setVisibility(View.GONE);
            llWx.setVisibility(View.VISIBLE);
            llWxLogin.setVisibility(View.GONE);
            if (VIVOUtils.isSwtOpen("X0231320")) {
                llTelLogin.setVisibility(View.VISIBLE);
            } else {
                llTelLogin.setVisibility(View.GONE);
            }
        } else {
            llWx.setVisibility(View.GONE);
            llTel.setVisibility(View.VISIBLE);
            llTelLogin.setVisibility(View.GONE);
            llWxLogin.setVisibility(View.GONE);
        }
    }

    private void onAgreementClicked() {
        if (mIsAgreement) {
            mIsAgreement = false;
            mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
        } else {
            mIsAgreement = true;
            mAgreementIv.setImageResource(R.mipmap.login_select_agreement);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Cancelling stops onTick and onFinish from writing to mCodeText after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_code, R.id.tv_login, R.id.tv_login_wx, R.id.ll_wx_login, R.id.ll_tel_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // The number must be non-empty and match isMobileNO before any timer or request
            // starts.
            case R.id.tv_code:
                String tel = mTelEdit.getText().toString();
                if (CommonUtils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }

                if (!isMobileNO(tel)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }

                // Cancels a running countdown so two timers never both write to mCodeText on a
                // repeat tap.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                // The timer starts before the response arrives, so it counts down even if sending
                // fails. The button is disabled only on a successful response and is re-enabled in
                // onFinish.
                mTimeCount = new TimeCount(59000, 1000);
                mTimeCount.start();

                // The failure and error callbacks are empty, so a network problem shows no
                // message.
                HttpUtils.getInstance().getVarCode(tel, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean != null && resultBean.isIssucc()) {
                            mCodeText.setEnabled(false);
                            // The server-returned code is kept in mCode and sent with the typed
                            // code at login. The phone number is stored through SpUtils under
                            // "constants_user_tel".
                            mCode = resultBean.getCode();

                            SpUtils.getInstance().putString("constants_user_tel", tel);

                            ToastUtils.showShortToast("验证码发送成功");
                        } else if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
                            ToastUtils.showShortToast(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });
                break;
            case R.id.tv_login:
                // Checks run in this order: agreement, empty number, number format, empty code,
                // then mCode present. The first check that fails shows its toast and stops. For
                // example, a valid number and a typed code with no successful send yet stop at the
                // mCode check.
                if (!mIsAgreement) {
                    ToastUtils.showShortToast("请勾选同意服务协议后再进行登录");
                    return;
                }
                String telText = mTelEdit.getText().toString();
                String codeText = mCodeEdit.getText().toString();

                if (CommonUtils.isEmpty(telText)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }

                if (!isMobileNO(telText)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }

                if (CommonUtils.isEmpty(codeText)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }

                if (CommonUtils.isEmpty(mCode)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }

                HttpUtils.getInstance().userCodeLogin(telText, codeText, mCode, new BaseCallback<LoginInfoBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, LoginInfoBean logininfobean) {

                        if (logininfobean != null) {
                            if (logininfobean.isIssucc()) {
                                // A successful login still only completes once postUpdate succeeds
                                // in getUpdateInfo. An unsuccessful result with an empty message
                                // shows nothing.
                                getUpdateInfo(logininfobean.getData().getTel());

                            } else if (!TextUtils.isEmpty(logininfobean.getMsg())) {
                                ToastUtils.showShortToast(logininfobean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }
                });
                break;
            case R.id.tv_login_wx:
                if (!mIsAgreement) {
                    ToastUtils.showShortToast("请勾选同意服务协议后再进行登录");
                    return;
                }
                // Builds a WeChat OpenSDK authorization request with the userinfo scope and a
                // fixed state string, and sends it through the app-wide mWXApi. It is guarded by
                // the same agreement check as phone login.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "skit_wx_login";
                BaseApplication.mWXApi.sendReq(req);
                break;
            // Switches to the WeChat panel. The agreement is unticked again, so it must be
            // re-accepted after every panel switch.
            case R.id.ll_wx_login:
                mIsAgreement = false;
                mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
                llTel.setVisibility(View.GONE);
                llWxLogin.setVisibility(View.GONE);
                llTelLogin.setVisibility(View.VISIBLE);
                llWx.setVisibility(View.VISIBLE);
                break;
            // Switches back to the phone panel and shows the link for returning to WeChat login.
            case R.id.ll_tel_login:
                mIsAgreement = false;
                mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
                llTel.setVisibility(View.VISIBLE);
                llWxLogin.setVisibility(View.VISIBLE);
                llTelLogin.setVisibility(View.GONE);
                llWx.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * onRequestBefore makes the login button unclickable, and every outcome makes it clickable
     * again. Only a successful UpdateBean is saved, followed by the toast and finish. An
     * unsuccessful one leaves the screen open with no message.
     */
    private void getUpdateInfo(String tel) {

        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
                showViewForTvLogin(false);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showViewForTvLogin(true);
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                showViewForTvLogin(true);
                if (updateBean != null && updateBean.getIssucc()) {
                    AppDataModel.getInstance().saveUpdate(updateBean);
                    ToastUtils.showShortToast("登录成功");

                    finish();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                showViewForTvLogin(true);
            }
        });
    }

    /**
     * Swaps clickability together with one of two background drawables, so the disabled state is
     * visible. A null mTvLogin is skipped.
     */
    private void showViewForTvLogin(boolean isCanClick) {
        if (mTvLogin != null) {
            if (isCanClick) {
                mTvLogin.setClickable(true);
                mTvLogin.setBackgroundResource(R.drawable.rect_main_5dp);
            } else {
                mTvLogin.setClickable(false);
                mTvLogin.setBackgroundResource(R.drawable.rect_main_5dp1);
            }
        }
    }


    /**
     * Kept as an inner class so its callbacks can reach mCodeText.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            mCodeText.setText("获取验证码");
            mCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, so 58600 ms remaining shows "58s".
            mCodeText.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and connects the @OnClick method to its views; onClick
        // receives no clicks without this.
        ButterKnife.bind(this);
    }

    /**
     * Accepts exactly eleven digits starting with 1. For example, "12345678901" matches, while a
     * 10-digit string or one starting with 2 fails. The pattern is compiled again on each call.
     */
    public static boolean isMobileNO(String mobile) {
        String s = "^1[0-9]{10}$";

        Pattern p = Pattern.compile(s);

        Matcher m = p.matcher(mobile);

        return m.matches();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_code_login;
    }
}
