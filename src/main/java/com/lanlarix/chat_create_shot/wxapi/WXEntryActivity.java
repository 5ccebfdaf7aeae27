/*
 * Receives WeChat SDK results for login and share and turns a successful login into an app
 * session. onCreate and onNewIntent hand each incoming intent to the SDK, which calls onResp. For
 * an approved login, onResp chains three requests, each started from the previous one's success
 * callback: exchange the code for a token and openid, fetch the WeChat profile, then sign in to
 * the app backend. The last step stores the login data, refreshes the update data, posts a
 * WxMessage on EventBus and finishes. A progressDialog created in onResp is dismissed on the
 * failure and finishing paths.
 */
package com.lanlarix.chat_create_shot.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.lanlarix.chat_create_shot.R;
import com.dalbelix.wechat_creater.wx.WxLoginBean;
import com.dalbelix.wechat_creater.wx.WxMessage;
import com.dalbelix.wechat_creater.wx.WxOpidBean;
import com.dalbelix.wechat_creater.wx.WxUser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权登陆回调
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Compared with resp.getType() to tell a login response from a share response, so these values
     * have to match the type codes the SDK reports for them.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI mApi;
    /**
     * The SDK handle is created with this id, while the token request below reads its appid from
     * the saved update config instead.
     */
    private String mWxId = "YOUR_WECHAT_APP_ID";

    private Context mContext;

    private static final String TAG = "WXEntryActivity";
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        mContext = this;

        // handleIntent reads the SDK result from the launching intent and calls back onResp or
        // onReq on this activity.
        mApi = WXAPIFactory.createWXAPI(this, mWxId);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // A new dialog is made for each response and kept in the field, so the nested callbacks
        // below dismiss the one shown for this response.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("登录中...");
        progressDialog.show();
        int type = resp.getType();
        // errCode decides the outcome first; the response type matters only inside the success
        // branch and in the cancel message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (type) {
                    case RETURN_MSG_TYPE_LOGIN:

                        // The cast treats a type-1 response as a SendAuth.Resp; its code is the
                        // value exchanged for the token below.
                        final String code = ((SendAuth.Resp) resp).code;
                        // Logs only whether a code arrived, not the code itself.
                        Log.e(TAG, "code:------>" + (TextUtils.isEmpty(code) ? "empty" : "received"));
                        // A fixed one-entry map is sent as the body; the appid, secret, code and
                        // grant type all travel in the query string.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("1", "1");
                        // Step one exchanges the code for an access token and openid. The appid
                        // and secret come from the update data that DataSaveUtils holds, so
                        // getUpdate() and getConfig() must already be loaded when a login response
                        // arrives.
                        HttpUtils.getInstance().post(
                                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                                        DataSaveUtils.getInstance().getUpdate().getConfig().getWxid()  +
                                        "&secret=" + DataSaveUtils.getInstance().getUpdate().getConfig().getWxsecret() +
                                        "&code=" + code +
                                        "&grant_type=authorization_code",
                                params,
                                new BaseCallback<WxLoginBean>() {
                                    @Override
                                    public void onRequestBefore() {
                                        Log.e(TAG, "  onRequestBefore");
                                    }

                                    @Override
                                    public void onFailure(okhttp3.Request request, Exception e) {
                                        Log.e(TAG, "  onFailure");
                                        progressDialog.dismiss();

                                    }

                                    @Override
                                    public void onSuccess(okhttp3.Response response, WxLoginBean wxLoginBean) {
                                        // The chain continues only when errmsg is not the empty
                                        // string; a null errmsg also passes this test.
                                        if (!"".equals(wxLoginBean.getErrmsg())) {
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("1", "1");

                                            // The openid is saved under "openid" whatever its
                                            // value, before the emptiness check below.
                                            SpUtils.getInstance().putString("openid",wxLoginBean.getOpenid());
                                            Log.e("OPENID>>>","OPENID:"+wxLoginBean.getOpenid());
                                            if (!TextUtils.isEmpty(wxLoginBean.getOpenid())) { //查询openid
                                                // Step two fetches the WeChat profile, using the
                                                // access token and openid from step one.
                                                HttpUtils.getInstance().post(
                                                        "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxLoginBean.getAccessToken() + "&openid=" + wxLoginBean.getOpenid(),
                                                        params,
                                                        new BaseCallback<WxOpidBean>() {
                                                            @Override
                                                            public void onRequestBefore() {

                                                            }

                                                            @Override
                                                            public void onFailure(okhttp3.Request request, Exception e) {

                                                                progressDialog.dismiss();

                                                            }

                                                            @Override
                                                            public void onSuccess(okhttp3.Response response, WxOpidBean wxOpidBean) {


                                                                if (wxOpidBean != null) {
                                                                    // Step three signs in to the app backend with the
                                                                    // profile's openid, nickname, sex turned into a
                                                                    // string, and avatar URL.
                                                                    HttpUtils.getInstance().wechatLogin(wxOpidBean.getOpenid(),
                                                                            wxOpidBean.getNickname(), wxOpidBean.getSex() + "",
                                                                            wxOpidBean.getHeadimgurl(), new BaseCallback<DataResultBean<WxUser>>() {
                                                                                @Override
                                                                                public void onRequestBefore() {

                                                                                }

                                                                                @Override
                                                                                public void onFailure(okhttp3.Request request, Exception e) {

                                                                                    progressDialog.dismiss();

                                                                                }

                                                                                @Override
                                                                                public void onSuccess(okhttp3.Response response, DataResultBean<WxUser> wxUserDataResultBean) {
                                                                                    // Only a non-null result with issucc true counts as
                                                                                    // a login; anything else shows the failure toast.
                                                                                    if (wxUserDataResultBean != null
                                                                                            && wxUserDataResultBean.getIssucc()) {

                                                                                        // Login data is stored before the WxMessage post and
                                                                                        // before finish, so any subscriber that reads it
                                                                                        // when the event arrives sees the new user.
                                                                                        Utils.setLoginInfo(wxUserDataResultBean.getData().getUserId(),
                                                                                                wxUserDataResultBean.getData().getUkey(),
                                                                                                wxUserDataResultBean.getData().getHeadimg());
                                                                                        SpUtils.getInstance().putString("wxName",wxUserDataResultBean.getData().getNickname());
                                                                                        SpUtils.getInstance().putString("wxHead",wxUserDataResultBean.getData().getHeadimg());
                                                                                        // Starts a separate request that the activity does
                                                                                        // not wait for; its result only updates the saved
                                                                                        // app data.
                                                                                        getUpdateInfo();

                                                                                        EventBus.getDefault().post(new WxMessage());

                                                                                        progressDialog.dismiss();

                                                                                        finish();

                                                                                    } else {
                                                                                        ToastUtils.showShortToast("登录失败");
                                                                                        progressDialog.dismiss();
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onError(okhttp3.Response response, int errorCode, Exception e) {

                                                                                    progressDialog.dismiss();

                                                                                }
                                                                            });
                                                                } else {
                                                                    ToastUtils.showShortToast("登录失败");

                                                                    progressDialog.dismiss();
                                                                }

                                                            }

                                                            @Override
                                                            public void onError(okhttp3.Response response, int errorCode, Exception e) {

                                                                progressDialog.dismiss();

                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showShortToast("登录失败");

                                                progressDialog.dismiss();
                                            }

                                        }

                                    }

                                    @Override
                                    public void onError(okhttp3.Response response, int errorCode, Exception e) {
                                        Log.e(TAG, errorCode + "  onError");

                                        progressDialog.dismiss();

                                    }
                                });
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        // A share succeeds without any request, so the dialog shown at the top is
                        // dismissed right away.
                        ToastUtils.showShortToast("微信分享成功");
                        progressDialog.dismiss();
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // There is no break here, so a denied login also shows the cancel message,
                // dismisses the dialog and finishes.
                ToastUtils.showShortToast("拒绝授权微信登录");
                // 继续按取消处理
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // The message is picked by type; for any other type an empty text is passed to the
                // toast.
                ToastUtils.showShortToast(type == RETURN_MSG_TYPE_LOGIN ? "取消了微信登录" : type == RETURN_MSG_TYPE_SHARE ? "取消了微信分享" : "");
                progressDialog.dismiss();
                finish();
                break;
            // Any other error code closes the activity without a message.
            default:
                progressDialog.dismiss();
                finish();
                break;
        }
    }

    /**
     * 获取更新信息
     */
    private void getUpdateInfo() {
        // Failures and errors are ignored; only a non-null response with issucc true replaces the
        // stored app data through saveAppData.
        BaseCallback<UpdateBean> callback = new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, final UpdateBean updateBean) {
                if (updateBean != null && updateBean.getIssucc()) {
                    DataSaveUtils.getInstance().saveAppData(updateBean);

                }
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, Exception e) {

            }
        };
        HttpUtils.getInstance().postUpdate(callback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, and handleIntent then
        // dispatches its result to onResp when a result reaches an instance that is already
        // running.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are not handled; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }
}
