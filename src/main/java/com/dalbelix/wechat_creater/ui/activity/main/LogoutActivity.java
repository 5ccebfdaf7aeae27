/*
 * Runs the account logout steps over four panels, each a layout shown while the previous one is
 * hidden. The send-code button starts a sixty-second TimeCount and requests a code for the stored
 * phone number, keeping the returned code in mKey. The entry panel mirrors the typed code into
 * four boxes and checks its length. The final step sends the phone number, the typed code and mKey
 * to HttpHelper.loginOut; on success it clears the stored login data and chains
 * HttpUtils.postRegister and postUpdate before showing the last panel. One progressDialog spans
 * the whole chain and is dismissed on each path that ends it.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.util.HttpHelper;

import okhttp3.Request;
import okhttp3.Response;

public class LogoutActivity extends BaseActivity {
    @BindView(R.id.tv_tel)
    TextView mTelText;
    @BindView(R.id.tv_send_code)
    TextView mSendCodeText;
    @BindView(R.id.et_code)
    EditText mCodeEdit;
    @BindView(R.id.tv_code1)
    TextView mCodeText1;
    @BindView(R.id.tv_code2)
    TextView mCodeText2;
    @BindView(R.id.tv_code3)
    TextView mCodeText3;
    @BindView(R.id.tv_code4)
    TextView mCodeText4;

    @BindView(R.id.layout_logout1)
    LinearLayout mLogoutLayout1;
    @BindView(R.id.layout_logout2)
    LinearLayout mLogoutLayout2;
    @BindView(R.id.layout_logout3)
    LinearLayout mLogoutLayout3;
    @BindView(R.id.layout_logout4)
    RelativeLayout mLogoutLayout4;
    
    /**
     * Created in loginOut's onRequestBefore and shared by the chained requests. Every dismiss sets
     * it to null, so later checks and onDestroy skip a dialog that is already closed.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the code field of a successful getVarCode reply and goes to loginOut together with the
     * typed code. It keeps its initial value if no send succeeded.
     */
    private String mKey = "";
    /**
     * Created anew on each send-code tap. The button stays disabled while the countdown runs, so
     * only one countdown is active at a time.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here covers a request still running when the screen closes, so the dialog is
        // not left on a destroyed window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The countdown is stopped with the screen. The reference is then dropped.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @Override
    protected void initView() {
        // mCodeEdit holds the real input. On every change the watcher copies it into the four
        // TextViews, one character per box.
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or empty text blanks all four boxes, for example after the edit is cleared
                // in tv_next1.
                if (s == null || !Utils.isNotEmpty(s.toString())){
                    mCodeText1.setText("");
                    mCodeText2.setText("");
                    mCodeText3.setText("");
                    mCodeText4.setText("");
                }else {
                    String inputStr = s.toString();
                    // Each length fills that many boxes from the left and blanks the rest: "12"
                    // puts "1" and "2" in boxes one and two and clears three and four. A length
                    // above four matches no branch, so the boxes keep what they showed before.
                    if (inputStr.length() == 1){
                        mCodeText1.setText(inputStr);
                        mCodeText2.setText("");
                        mCodeText3.setText("");
                        mCodeText4.setText("");
                    }else if (inputStr.length() == 2){
                        mCodeText1.setText(inputStr.substring(0, 1));
                        mCodeText2.setText(inputStr.substring(1, 2));
                        mCodeText3.setText("");
                        mCodeText4.setText("");
                    }else if (inputStr.length() == 3){
                        mCodeText1.setText(inputStr.substring(0, 1));
                        mCodeText2.setText(inputStr.substring(1, 2));
                        mCodeText3.setText(inputStr.substring(2, 3));
                        mCodeText4.setText("");
                    }else if (inputStr.length() == 4){
                        mCodeText1.setText(inputStr.substring(0, 1));
                        mCodeText2.setText(inputStr.substring(1, 2));
                        mCodeText3.setText(inputStr.substring(2, 3));
                        mCodeText4.setText(inputStr.substring(3, 4));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // This stored number is the one shown here and later sent with each request. An absent key
        // yields an empty string.
        String tel = SpUtils.getInstance().getString("constants_user_tel", "");
        // Only an 11-character value is masked, by replacing the middle four characters:
        // "12345678901" shows as "123****8901". Any other length is shown unchanged.
        if (tel.length() == 11){
            tel = tel.substring(0, 3) + "****" + tel.substring(7);
        }
        
        // The hint_tel string resource takes the possibly masked number as its format argument.
        mTelText.setText(getString(R.string.hint_tel, tel));
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_logout;
    }
    
    /**
     * One handler serves all nine ids; the back icon and the four cancel buttons share
     * onBackPressed.
     */
    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_next1, R.id.tv_next2, R.id.tv_next3, R.id.tv_cancel1, R.id.tv_cancel2, R.id.tv_cancel3, R.id.tv_cancel4})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.tv_cancel1:
            case R.id.tv_cancel2:
            case R.id.tv_cancel3:
            case R.id.tv_cancel4:
                onBackPressed();
                break;
            case R.id.tv_send_code:
                // The phone number is read again at tap time rather than taken from mTelText,
                // which may hold a masked copy.
                String tel = SpUtils.getInstance().getString("constants_user_tel", "");
                // 60 * 1000 ms with 1000 ms ticks gives a sixty-second countdown shown on the
                // button.
                mTimeCount = new TimeCount(60 * 1000, 1000);
                mTimeCount.start();
                // Re-enabled by TimeCount.onFinish once the countdown ends
                mSendCodeText.setEnabled(false);
                // Only a successful reply has an effect. A failure or error leaves mKey unchanged
                // and shows nothing, while the countdown keeps running.
                HttpUtils.getInstance().getVarCode(tel, "STP_143624","", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean != null && resultBean.isIssucc()){
                            mKey = resultBean.getCode();
                            ToastUtils.showShortToast("验证码发送成功");
                        }else {
                            // A rejected reply shows the server message only if it has one.
                            if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });
                break;
            case R.id.tv_next1:
                // Moving to the entry panel also clears any code typed before, so each visit
                // starts with empty boxes.
                mLogoutLayout1.setVisibility(View.GONE);
                mLogoutLayout2.setVisibility(View.VISIBLE);
                
                mCodeEdit.setText("");
                mCodeText1.setText("");
                mCodeText2.setText("");
                mCodeText3.setText("");
                mCodeText4.setText("");
                break;
            case R.id.tv_next2:
                // Only emptiness and length are checked here; the code itself is sent only with
                // the loginOut request in tv_next3.
                String code = mCodeEdit.getText().toString();
                if (Utils.isEmpty(code)){
                    ToastUtils.showShortToast("请输入验证码");
                }else if (code.length() != 4){
                    ToastUtils.showShortToast("请输入正确的验证码");
                }else {
                    mLogoutLayout2.setVisibility(View.GONE);
                    mLogoutLayout3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_next3:
                // The three requests run in sequence, each started from the previous one's
                // onSuccess: loginOut, then postRegister, then postUpdate. Panel 4 appears only if
                // all three succeed.
                HttpHelper.loginOut(SpUtils.getInstance().getString("constants_user_tel", ""), mCodeEdit.getText().toString(),mKey, new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        // The dialog is created only here, so every later callback in the chain
                        // dismisses this same instance.
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean != null && resultBean.isIssucc()) {
                            // Local login data is wiped right after loginOut succeeds and before
                            // postRegister runs. A later failure in the chain therefore still
                            // leaves these values empty while panel 3 stays on screen.
                            Utils.setLoginInfo("", "", "");
                            SpUtils.getInstance().putString("constants_user_tel", "");
                            SpUtils.getInstance().putString("wxName", "");
                            SpUtils.getInstance().putString("wxHead", "");
                            SpUtils.getInstance().putString("openid", "");
                            SQLdaoManager.deleteAllData();

                            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    // Each failure or error path in the chain only closes the
                                    // dialog; no toast is shown for it.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void onSuccess(Response response, ResultBean resultBean) {
                                    if (resultBean != null && resultBean.isIssucc()){
                                        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                                            @Override
                                            public void onRequestBefore() {

                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Response response, UpdateBean updateBean) {
                                                // Only this branch advances to the final panel, and
                                                // it closes the dialog before switching.
                                                if (updateBean != null && updateBean.getIssucc()) {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                    mLogoutLayout3.setVisibility(View.GONE);
                                                    mLogoutLayout4.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                    // The rejected update is the only step in the chain
                                                    // that shows a fixed toast instead of the server
                                                    // message.
                                                    ToastUtils.showShortToast("更新信息失败");
                                                }
                                            }

                                            @Override
                                            public void onError(Response response, int errorCode, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }
                                        });
                                    } else {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                        if (resultBean != null && Utils.isNotEmpty(resultBean.getMsg())) {
                                            ToastUtils.showShortToast(resultBean.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            });
                        }else{
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }

                            if (resultBean != null && Utils.isNotEmpty(resultBean.getMsg())) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
                break;
        }
    }
    
    /**
     * As an inner class, TimeCount writes directly to the activity's mSendCodeText on each tick
     * and when the countdown ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's label and makes it tappable again, which is what allows a new
            // send.
            mSendCodeText.setText("点击发送验证码");
            mSendCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59400 ms left shows "59s".
            mSendCodeText.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
