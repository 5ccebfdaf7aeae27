/*
 * init must run before any getContext call, which returns null until then; the Application context
 * lives as long as the process.
 */
package com.tallaria.watercamera.base;

import android.app.Application;
import android.content.Context;

/**
 * tallaria 模块的全局初始化：保存 Application，供无 Context 的静态工具类使用。
 */
public class BaseUtils {
    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    public static Context getContext() {
        return sApp;
    }
}
