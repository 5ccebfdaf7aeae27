/*
 * Lets the user redeem an activation code for VIP. Tapping the activate button sends the typed
 * code through HttpsUtils.cdkeyAct while a progress dialog shows. Only a successful redemption
 * leads on to updataVip1, which fetches fresh update data and stores the returned vip in
 * AppDataModel and as JSON in shared preferences before closing the screen. The back arrow and the
 * activate button share one click handler, which the ButterKnife binding class wires up.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationBean;
import com.tallaria.watercamera.utils.CommonUtils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.util.SPUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ACAtivationActivity extends BaseActivity {
    /**
     * Holds the code typed by the user; it is read only when the activate button is pressed.
     */
    @BindView(R.id.input_activation)
    EditText mEtActivation;
    @BindView(R.id.tv_ac_activation)
    TextView mTvAcActivation;
    @Override
    protected void initView() {
        setTitle("输入激活码");
        initStatuBar(R.color.titlebackground3);
    }

    @Override
    protected void initData() {
    }

    /**
     * The binding class routes both ids here through debounced listeners.
     */
    @OnClick({R.id.img_title_left, R.id.tv_ac_activation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.tv_ac_activation:
                cdkeyAct();
                break;
        }
    }

    /**
     * 激活码兑换vip请求
     */
    private void cdkeyAct() {
        String code = mEtActivation.getText().toString();
        // An empty field stops here with a toast, so no request is sent and no dialog is created.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入激活码");
            return;
        }
        // The dialog is only built here; onRequestBefore shows it, and failure, success and error
        // each dismiss it, so it closes whatever the request's outcome.
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("数据加载中...");
        HttpsUtils.cdkeyAct(code, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("网络异常");
            }

            @Override
            public void onSuccess(Response response, BaseActivationBean activationBean) {
                dialog.dismiss();
                // Only a bean that reports success moves on to the VIP refresh; a failed bean
                // shows the server message if there is one, while a null bean or empty message
                // ends silently once the dialog closes.
                if (activationBean != null && activationBean.isIssucc()) {
                    updataVip1();
                } else if (activationBean != null && !CommonUtils.isEmpty(activationBean.getMsg())) {
                    ToastUtils.showShortToast(activationBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("网络异常");
            }
        });
    }

    /**
     * Refreshes account data after a redemption. Failure, error and unsuccessful responses do
     * nothing and leave the screen open without feedback. A successful one shows a toast, sets
     * BaseApplication.hasUpData, saves the bean in AppDataModel, copies its vip into the inherited
     * vip field and stores it as JSON under the app_vip key before finishing.
     */
    protected void updataVip1() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean != null && updateBean.getIssucc()) {
                    ToastUtils.showShortToast("激活成功");
                    BaseApplication.hasUpData = true;
                    AppDataModel.getInstance().saveUpdate(updateBean);
                    vip = updateBean.getVip();
                    Gson gson = new Gson();
                    SPUtil.put(mContext, "app_vip", gson.toJson(vip));
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ac_ativation;
    }
}
