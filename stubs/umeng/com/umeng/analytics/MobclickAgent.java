// Stand-in for the UMeng analytics SDK (com.umeng.analytics), which Maven Central does not serve.
// Analytics only: nothing is collected or sent.
package com.umeng.analytics;

public class MobclickAgent {

    /**
     * Only AUTO is defined here; UMeng's PageMode also has MANUAL.
     */
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
