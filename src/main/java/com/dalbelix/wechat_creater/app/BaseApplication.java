/*
 * Application class that stores itself as the static instance and context as soon as its base
 * context attaches. onCreate then starts services in a fixed order: GeetolSDK, Pandora
 * shake-to-open, BaseUtils, hidden-API dialog suppression, UMeng pre-init, WeChat registration and
 * finally initThirdSDK. initThirdSDK returns early until SpUtils holds true for
 * "is_confirm_user_agreement". Until then, LanSoEditor, LitePal and full UMeng init are skipped.
 * Being public and static, it can be called again with the application once that flag is set.
 */
package com.dalbelix.wechat_creater.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.tallaria.watercamera.base.BaseUtils;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.util.PackName;
import com.lansosdk.videoeditor.LanSoEditor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.litepal.LitePal;

import tech.linjiang.pandora.Pandora;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in attachBaseContext, so getInstance returns it even before onCreate runs.
     */
    private static BaseApplication application;

    /**
     * Null until registerToWX runs during onCreate; afterwards it holds the registered WeChat API.
     */
    public static IWXAPI mWXApi;
    public static boolean hasUpData = false;

    public static BaseApplication getInstance() {
        return application;
    }

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
        context = this;
        // Installs the secondary dex files here, before onCreate loads any classes that may live
        // in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This runs before registerToWX, which reads its config through the tallaria DataSaveUtils.
        initTallaria();

        Pandora.init(this).enableShakeOpen();

        BaseUtils.init(this);
        disableAPIDialog();

        // Only pre-initializes UMeng with the key and channel; full initialization waits in
        // initThirdSDK for the agreement flag.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "tallaria");
        registerToWX();

        initThirdSDK(application);

    }

    public static void initThirdSDK(Application application) {
        // The flag defaults to false, so on a first launch none of the SDKs below are started.
        if (!SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false))
            return;

        LanSoEditor.initSDK(application, null);
        LitePal.initialize(application);

        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "tallaria", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void registerToWX() {
        // The wxid from the saved update config is used when that config exists and the id is
        // non-empty; otherwise the fixed app id is registered.
        if (DataSaveUtils.getInstance().getUpdate().getConfig() != null && !TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getConfig().getWxid())) {
            Log.e("-------", "registerToWX: " + DataSaveUtils.getInstance().getUpdate().getConfig().getWxid());
            mWXApi = WXAPIFactory.createWXAPI(this, DataSaveUtils.getInstance().getUpdate().getConfig().getWxid(), false);
            mWXApi.registerApp(DataSaveUtils.getInstance().getUpdate().getConfig().getWxid());
        } else {
            Log.e("-------", "getWxId: " + DataSaveUtils.getInstance().getWxId());

            mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            mWXApi.registerApp("YOUR_WX_APP_ID");
        }
    }


    /**
     * 初始化geetol
     */
    private void initTallaria() {
        application = this;

        // Starts GeetolSDK with the API URL from PackName, which the later DataSaveUtils reads
        // depend on.
        GeetolSDK.init(this, PackName.getApiUrl());
    }


    // suppresses the hidden API usage warning dialog on newer Android versions
    private void disableAPIDialog() {
        // Uses reflection to get the current ActivityThread and set its mHiddenApiWarningShown
        // field to true. Any reflective failure, such as a missing field or method, is caught and
        // only printed, so startup continues.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
