// Stand-in for the LitePal ORM library (org.litepal), which Maven Central does not serve.
// The app only calls initialize(); it keeps no LitePal models, so there is nothing to open.
package org.litepal;

import android.content.Context;

public class LitePal {

    /**
     * Does nothing here, unlike LitePal's own initialize, which keeps the context for later
     * database calls.
     */
    public static void initialize(Context context) {
        // no LitePal tables in this app
    }
}
