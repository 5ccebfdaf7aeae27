// Stand-in for the LanSong video editor SDK's file helper (com.lansosdk.videoeditor), which Maven Central does not serve.
package com.lansosdk.videoeditor;

import java.io.File;

public class LanSongFileUtil {

    /** Deletes a file or a directory with everything in it. */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        dir.delete();
    }
}
