package com.dalbelix.wechat_creater.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Splash base: sets the layout, then, when the subclass calls initData (first run) or
 * getUpdateInfo (update data already saved), fetches the app's update data from the server and
 * goes on with jumpToNext, also when the server cannot be reached (the saved data is used then).
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    protected Context mContext;
    /** Update data had been saved before this launch. */
    protected boolean isHaveCaching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        // Set only after setContentView, so subclasses must not rely on it earlier.
        mContext = this;
        // True only when saved update data and its vip are both non-null. It is read once here,
        // before this launch's fetch, so it reflects the state before any new data is saved.
        UpdateBean cached = DataSaveUtils.getInstance().getUpdate();
        isHaveCaching = cached != null && cached.getVip() != null;
    }

    protected abstract int getLayoutID();

    /**
     * Empty hook. Nothing in this class calls it.
     */
    protected void initView() {
    }

    /** 下一步: the update data is saved (or the server could not be reached). */
    protected abstract void jumpToNext();

    /**
     * Registers this device with the server, then fetches the update data. A failed register does
     * not stop the update request.
     */
    protected void initData() {
        // All three outcomes go on to getUpdateInfo, so a failed register never stops the launch.
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                getUpdateInfo();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getUpdateInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                getUpdateInfo();
            }
        });
    }

    /**
     * Fetches and saves the update data (VIP, goods, ads, switches), then jumpToNext. On failure it
     * goes on with what was saved before.
     */
    protected void getUpdateInfo() {
        // Each of the three outcome callbacks calls jumpToNext, so a network failure still leaves
        // the splash.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                jumpToNext();
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                // Saved only when non-null and issucc. Otherwise the data saved before stays in
                // place.
                if (updateBean != null && updateBean.getIssucc()) {
                    DataSaveUtils.getInstance().saveAppData(updateBean);
                }
                jumpToNext();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                jumpToNext();
            }
        });
    }
}
