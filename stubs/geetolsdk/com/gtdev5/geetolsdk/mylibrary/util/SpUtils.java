// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

/**
 * The SDK's key/value store: one SharedPreferences file, "geetol_sp".
 */
public class SpUtils {
    private static SpUtils instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("geetol_sp", Context.MODE_PRIVATE);
    }

    /** Bound to the current application (a new one per Robolectric test). */
    public static synchronized SpUtils getInstance() {
        Context app = appContext();
        if (instance == null || instance.context != app) {
            instance = new SpUtils(app);
        }
        return instance;
    }

    /**
     * BaseApplication reads "common_url" (PackName.getApiUrl()) while building the arguments of
     * GeetolSDK.init, so before init the running application is taken from ActivityThread.
     */
    private static Context appContext() {
        if (GeetolSDK.getApplication() != null) {
            return GeetolSDK.getApplication();
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("GeetolSDK.init has not run", e);
        }
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
