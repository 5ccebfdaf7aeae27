// Stand-in for the LanSong video editor SDK's MediaInfo (com.lansosdk.videoeditor), which Maven Central does not serve.
// Reads a video's duration and size with the platform MediaMetadataRetriever.
package com.lansosdk.videoeditor;

import android.media.MediaMetadataRetriever;

public class MediaInfo {

    public final String filePath;
    /** seconds */
    public float vDuration;
    public int vWidth;
    public int vHeight;

    public MediaInfo(String path) {
        filePath = path;
    }

    /** Fills the fields; false when the file cannot be read or has no video track. */
    public boolean prepare() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (w == null || h == null) return false;
            vWidth = Integer.parseInt(w);
            vHeight = Integer.parseInt(h);
            vDuration = d == null ? 0 : Long.parseLong(d) / 1000f;
            return vWidth > 0 && vHeight > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String toString() {
        return "MediaInfo{" + filePath + ", vDuration=" + vDuration + ", vWidth=" + vWidth + ", vHeight=" + vHeight + "}";
    }
}
