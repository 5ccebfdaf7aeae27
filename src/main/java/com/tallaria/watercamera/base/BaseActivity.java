/*
 * Base activity for the app's screens: onCreate sets the status bar colour, loads the two bucket
 * labels and registers the activity with EventBus, and onDestroy dismisses the progress dialog and
 * unregisters it. It also provides shared helpers for confirmation dialogs, working directories
 * and result checks. There are two payment flows. pay() asks the server for an order through
 * HttpUtils, runs the Alipay PayTask on a new thread and posts the returned map to mHandler on the
 * main thread. wxPay() asks for an order, builds a PayReq and hands it to the WeChat SDK, and the
 * outcome comes back later as an EventStrings event handled by onWxPayResult. Both success paths
 * call updateVip, set the static isPay, post EventBusPay(true) and notify PayListener.
 */
package com.tallaria.watercamera.base;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tallaria.watercamera.models.EventBusPay;
import com.tallaria.watercamera.models.EventBusPayBean;
import com.tallaria.watercamera.models.EventStrings;
import com.tallaria.watercamera.ui.widget.CenterDialog;
import com.tallaria.watercamera.ui.widget.CustomProgressDialog;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.videoedit.VideoPreviewActivity;
import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.base.BaseGTActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends BaseGTActivity {
    /**
     * Both this field and mActivity are set to this in onCreate and are null before it, so the
     * payment and dialog helpers must only be called after onCreate has run.
     */
    protected Context mContext;
    protected BaseGTActivity mActivity;
    /**
     * This is the Message.what value that the pay thread sets; mHandler ignores messages with any
     * other what.
     */
    private static final int SDK_PAY_FLAG = 88;
    private static final int SDK_PAY_FLAG0 = 0;
    private static final int SDK_PAY_FLAG1 = 1;
    private static final int SDK_PAY_FLAG2 = 2;
    private static final int SDK_PAY_FLAG3 = 3;

    /**
     * Created lazily by showProgress(true). It is set back to null only when it is dismissed while
     * showing.
     */
    private CustomProgressDialog mCustomProgressDialog;

    /**
     * Handles the Alipay result posted from the pay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" takes the success path. Every other status, listed or not, shows
                    // a toast and passes the raw status string to PayFail. "8000" and "6004" use
                    // the same toast text.
                    switch (resultStatus) {
                        case "9000":
                            // updateVip only starts an asynchronous request, so PaySuccess and
                            // EventBusPay fire before the saved VIP data is refreshed.
                            // EventBusPayBean("success") is posted later, once that refresh
                            // succeeds.
                            updateVip();
                            isPay = true;

                            EventBus.getDefault().post(new EventBusPay(true));
                            // No listener is required; setPayListener installs one.
                            if (PayListener != null){
                                PayListener.PaySuccess();
                            }
                            break;
                        case "8000":
                            ToastUtils.showShortToast("\u6b63\u5728\u5904\u7406\u4e2d");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "4000":
                            ToastUtils.showShortToast("\u8ba2\u5355\u652f\u4ed8\u5931\u8d25");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "5000":
                            ToastUtils.showShortToast("\u91cd\u590d\u8bf7\u6c42");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6001":
                            ToastUtils.showShortToast("\u5df2\u53d6\u6d88\u652f\u4ed8");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6002":
                            ToastUtils.showShortToast("\u7f51\u7edc\u8fde\u63a5\u51fa\u9519");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6004":
                            ToastUtils.showShortToast("\u6b63\u5728\u5904\u7406\u4e2d");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        default:
                            ToastUtils.showShortToast("\u652f\u4ed8\u5931\u8d25");
                            if (PayListener != null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * A single listener: setPayListener replaces any earlier one, and nothing here clears it.
     */
    protected PaySuccessListener PayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.titlebackground), false);
        // These labels come from string resources, so both fields stay null until onCreate runs.
        BUCKET_ALL = getString(R.string.bucket_all);
        BUCKET_LOCAL = getString(R.string.bucket_local);
        // EventBus throws if a subscriber registers twice, so the check prevents that.
        // Registration works because onWxPayResult is a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Override this to set the permissions that will be required for the Activity.
     */
    public String[] getPermissions() {
        // Returns a new array on every call. Subclasses override it to require other permissions.
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * Creates the save, temp and music directories, optionally clearing the temp directory first.
     */
    public void createFile(boolean isDeleted) {
        // When isDeleted is true, the temp directory and its contents are removed and then
        // recreated below, leaving it empty.
        if (isDeleted) {
            LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));

        }
        // File.mkdir creates only the last path segment, so each directory's parent must already
        // exist. The boolean result is not used.
        File micro = new File(Key.SAVE_PATH);
        if (!micro.exists()) {
            micro.mkdir();
        }
        File micro_video = new File(Key.SAVE_PATH_VIDEO);
        if (!micro_video.exists()) {
            micro_video.mkdir();
        }

        File tem = new File(Key.TEMP_SAVE_PATH);
        if (!tem.exists()) {
            tem.mkdir();
        }
        File audio = new File(Key.MUSIC_STORAGE_DIR);
        if (!audio.exists()) {
            audio.mkdir();
        }
    }

    /**
     * The home button finishes the activity. The file button dismisses the dialog, opens
     * VideoPreviewActivity with filePath, then finishes. tv_title is registered too, but clicks on
     * it match neither branch and do nothing.
     */
    public void showDialog(final String filePath) {
        int[] ids = {R.id.tv_title, R.id.tv_home, R.id.tv_file};
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_see_file, ids, false);
        dialog.setOnCenterClickListener((currentDialog, view) -> {
            if (view.getId() == R.id.tv_home) {
                mActivity.finish();
            } else if (view.getId() == R.id.tv_file) {
                dialog.dismiss();
                VideoPreviewActivity.startActivity(BaseActivity.this, filePath);
                mActivity.finish();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_file, "\u67e5\u770b\u89c6\u9891");
        dialog.setText(R.id.tv_title, this.getString(R.string.hint_save_video));
    }

    /**
     * Static, so it is shared by every activity in the process. It is set true by either payment
     * success path, and nothing here resets it.
     */
    public static boolean isPay;


    @Override
    protected void onDestroy() {
        // The message argument is ignored when show is false.
        showProgress(false, "\u52a0\u8f7d\u4e2d...");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Creates or dismisses the progress dialog.
     *
     * @param show
     */
    public void showProgress(boolean show, String message) {
        // The message is used only when the dialog is first constructed. A later call with a
        // different message keeps the existing dialog and its original text.
        if (show) {
            if (mCustomProgressDialog == null) {
                mCustomProgressDialog = new CustomProgressDialog(BaseActivity.this, message);
            }
        } else {
            // A dialog that exists but is not showing is neither dismissed nor cleared, so the
            // next showProgress(true) reuses it.
            if (mCustomProgressDialog != null && mCustomProgressDialog.isDialogShow()) {
                mCustomProgressDialog.dismiss();
                mCustomProgressDialog = null;
            }
        }
    }


    /**
     * Whether the request result reports success.
     *
     * @param resultBean
     * @return
     */
    public boolean isSuccess(ResultBean resultBean) {
        // A null result counts as a failure.
        if (resultBean != null && resultBean.isIssucc()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the error message of a result, if any.
     */
    public void showErrorMsg(ResultBean resultBean) {
        // Nothing is shown for a null result or an empty message.
        if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
            ToastUtils.showShortToast(resultBean.getMsg());
        }
    }

    /**
     * Refreshes the saved app data (VIP state) from the server.
     */
    protected void updateVip() {
        // Failure and error callbacks are empty, so a failed refresh is silent. Data is saved only
        // when the bean is non-null and the HTTP response is successful.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean != null && response.isSuccessful()){
                    DataSaveUtils.getInstance().saveAppData(updateBean);
                    EventBus.getDefault().post(new EventBusPayBean("success"));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Shows the dialog asking the user to open VIP.
     */
    public void showVipDialog(String hint) {
        // Reuses the dialog_exit layout. tv_finish only dismisses, and tv_continue opens
        // VipActivity and then dismisses.
        int[] ids = {R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((currentDialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                startActivity(new Intent(BaseActivity.this, VipActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
        // A null or empty hint falls back to the built-in title text; any other hint replaces it.
        if (CommonUtils.isEmpty(hint)) {
            dialog.setText(R.id.tv_title, "VIP\u65b9\u53ef\u4f7f\u7528\u8be5\u529f\u80fd\uff0c\u662f\u5426\u5f00\u901a\uff1f");
        } else {
            dialog.setText(R.id.tv_title, hint);
        }
        dialog.setText(R.id.tv_finish, "\u518d\u770b\u770b");
        dialog.setText(R.id.tv_continue, "\u53bb\u5f00\u901a");
    }

    protected void pay(int type) {
        // Checks network, then whether any app handles Alipay links, before a request is sent.
        // Either failure shows a toast and returns without calling PayListener.
        if (Utils.isNetworkAvailable(mContext)) {
            if (!isAliPayInstalled(mContext)) {
                ToastUtils.showShortToast("\u8bf7\u5b89\u88c5\u5c0f\u652f");
            } else {
                // Of the order arguments, only type varies with the caller.
                HttpUtils.getInstance().postOrder(1, type, 0, 2, new BaseCallback<ApliyBean>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("\u94fe\u63a5\u8d85\u65f6");
                    }

                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onSuccess(Response response, ApliyBean result) {
                        // A non-successful HTTP response or a null result is dropped silently. A
                        // result with issucc false shows the server's message and goes no further.
                        if (response.isSuccessful()) {
                            if (result == null) {
                                return;
                            }
                            if (result.isIssucc() == false) {
                                String msg = result.getMsg();
                                ToastUtils.showShortToast(msg);
                                return;
                            }
                            // payV2 blocks until the user finishes, so its result map is carried
                            // back to the main thread as an SDK_PAY_FLAG message to mHandler.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(mActivity);
                                Map<String, String> result1 = alipay.payV2(result.getPackage_str(), true);
                                Message msg1 = new Message();
                                msg1.what = SDK_PAY_FLAG;
                                msg1.obj = result1;
                                mHandler.sendMessage(msg1);
                            };
                            // the Alipay call blocks, so it runs off the main thread
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();


                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
            }
        } else {
            ToastUtils.showShortToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u5148\u5f00\u542f\u7f51\u7edc");
        }
    }

    /**
     * Same network check as pay(), but it checks for the installed package instead of a link
     * handler. A progress dialog covers the request and is hidden in every callback except
     * onRequestBefore.
     */
    protected void wxPay(int type) {
        if (Utils.isNetworkAvailable(mContext)) {
            if (!isWeixinAvilible(mContext)) {
                ToastUtils.showShortToast("\u8bf7\u5b89\u88c5\u5c0f\u5fae");
            } else {

                HttpUtils.getInstance().PostOdOrder(1, type, 0, 1, new BaseCallback<OdResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        showProgress(true, "\u652f\u4ed8\u4e2d...");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("\u94fe\u63a5\u8d85\u65f6");
                        showProgress(false, null);
                    }

                    @Override
                    public void onSuccess(Response response, OdResultBean odResultBean) {
                        showProgress(false, null);
                        // If odResultBean is null, neither branch runs and nothing more happens
                        // after the progress dialog is hidden.
                        if (odResultBean != null && odResultBean.isIssucc() == false) {
                            ToastUtils.showShortToast(odResultBean.getMsg());
                            return;
                        }

                        if (odResultBean != null && odResultBean.isIssucc()) {
                            // A new IWXAPI is created and registered with the server-supplied
                            // appid on each payment. Every PayReq field is copied from the same
                            // order result.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, odResultBean.getAppid(), false);
                            msgApi.registerApp(odResultBean.getAppid());
                            PayReq request = new PayReq();
                            request.appId = odResultBean.getAppid();
                            request.partnerId = odResultBean.getPartnerId();
                            request.prepayId = odResultBean.getPrepayid();
                            request.nonceStr = odResultBean.getNonce_str();
                            request.timeStamp = odResultBean.getTimestramp();
                            request.packageValue = odResultBean.getPackage_str();
                            request.sign = odResultBean.getSign();
                            // sendReq returns no payment outcome. This class learns the result
                            // only through onWxPayResult.
                            msgApi.sendReq(request);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        showProgress(false, null);
                    }
                });
            }
        } else {
            ToastUtils.showShortToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u5148\u5f00\u542f\u7f51\u7edc");
        }
    }

    /**
     * PaySuccess is called by both payment flows. PayFail is called only from the Alipay handler,
     * with its status string; the WeChat path never calls it.
     */
    public interface PaySuccessListener {
        public void PaySuccess();

        public void PayFail(String errorcode);
    }

    public void setPayListener(PaySuccessListener listener) {
        this.PayListener = listener;

    }

    public void openActionView(String url) {
        // Null or empty URLs are ignored. Otherwise startActivity throws ActivityNotFoundException
        // if no app can view the URI.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        }
    }

    /**
     * Both labels are filled from string resources in onCreate.
     */
    public String BUCKET_ALL;
    public String BUCKET_LOCAL;

    /**
     * Handles the WeChat pay result event.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(EventStrings event) {
        // ThreadMode.MAIN delivers this on the main thread whichever thread posted the event. Null
        // events are ignored.
        if (event == null) {
            return;
        }
        // Only "finish_wx_pay" events are handled; other EventStrings posted through EventBus fall
        // through.
        if (event.getEvent().equals("finish_wx_pay")) {

            if (CommonUtils.isEmpty(event.getValue())) {
                return;
            }
            // Only "888" takes the success path, in the same order as the Alipay "9000" case.
            // "777" and any other value do nothing and do not call PayFail.
            switch (event.getValue()) {
                case "888":
                    updateVip();
                    isPay = true;

                    EventBus.getDefault().post(new EventBusPay(true));
                    if (PayListener != null){
                        PayListener.PaySuccess();
                    }
                    break;
                case "777":

                    break;
            }

        }
    }


    /**
     * Whether an app that handles Alipay links is installed.
     */

    public static boolean isAliPayInstalled(Context context) {
        // Returns true if any activity resolves a VIEW intent for this alipays URI; no package
        // name is checked.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Scans every installed package for the exact name "com.tencent.mm". It returns false when the
     * list is null or has no match.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showExitDialog() {
        // No title id is registered or set, so the title shows whatever the layout defines.
        int[] ids = {R.id.tv_finish, R.id.tv_continue};
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((currentDialog, view) -> {
            // tv_finish removes the temp directory, if present, before finishing. tv_continue
            // matches a branch with no statements, so the dialog stays open.
            if (view.getId() == R.id.tv_finish) {
                if (new File(Key.TEMP_SAVE_PATH).exists()) {
                    LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));

                }

                finish();

            } else if (view.getId() == R.id.tv_continue) {

            }
        });

        dialog.show();


    }

    /**
     * Uses the same layout and home behaviour as showDialog. For tv_file, this method calls
     * finish() before starting VideoPreviewActivity, and the button label differs.
     */
    public void showGIFDialog(final String filePath) {
        int[] ids = {R.id.tv_title, R.id.tv_home, R.id.tv_file};
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_see_file, ids, false);
        dialog.setOnCenterClickListener((currentDialog, view) -> {
            if (view.getId() == R.id.tv_home) {
                finish();

            } else if (view.getId() == R.id.tv_file) {
                dialog.dismiss();
                finish();
                VideoPreviewActivity.startActivity(BaseActivity.this, filePath);
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_file, "\u67e5\u770bGIF");
        dialog.setText(R.id.tv_title, this.getString(R.string.hint_save_video));
    }
    /**
     * Rounds an odd value down to the next even number by clearing the low bit's effect. For
     * example, 7 gives 6, 8 stays 8, and -3 gives -4, since (-3 & 1) is 1 in two's complement.
     */
    public int getEvenNum(int k){
        if ((k & 1) != 0){

            return k - 1;
        }else {
            return k;
        }
    }

}
