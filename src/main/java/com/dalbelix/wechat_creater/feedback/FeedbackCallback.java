package com.dalbelix.wechat_creater.feedback;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/** A HttpHelper callback of the feedback screens: only onSuccess matters, failures are toasted. */
public abstract class FeedbackCallback<T> extends BaseCallback<T> {

    /**
     * Empty, so no loading indicator is shown before a request.
     */
    @Override
    public void onRequestBefore() {
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Transport failures and error responses show the same toast; subclasses never see either.
        ToastUtils.showShortToast("网络错误，请稍后重试");
    }

    @Override
    public void onError(Response response, int code, Exception e) {
        ToastUtils.showShortToast("网络错误，请稍后重试");
    }
}
