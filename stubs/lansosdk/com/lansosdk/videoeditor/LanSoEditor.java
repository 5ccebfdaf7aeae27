// Stand-in for the LanSong video editor SDK (com.lansosdk.videoeditor), which Maven Central does not serve.
// The real SDK loads native codecs here; this stand-in has none to load.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    public static void initSDK(Context context, String str) {
    }
}
