// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.initialization;

import android.app.Application;

/**
 * Keeps the application (for SpUtils, ToastUtils ...) and the API base URL given at start-up.
 */
public class GeetolSDK {
    private static Application application;
    private static String apiUrl;

    public static void init(Application app, String apiBaseUrl) {
        application = app;
        apiUrl = apiBaseUrl;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getApiUrl() {
        return apiUrl;
    }
}
