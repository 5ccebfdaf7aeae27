/*
 * Configured through setters, then generateBitmaps opens the video with MediaMetadataRetriever and
 * samples frames at evenly spaced times across the interval. Each frame is scaled to the requested
 * size in its own orientation. The retriever is always released. A runtime failure stops sampling
 * but keeps the frames already taken.
 */
package com.tallaria.watercamera.utils.gif;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/**
 * 按帧率从视频中取出一段时间内的画面
 */
public class BitmapRetriever {
    private int mFps = 5;
    private int mBegin = 0;
    private int mEnd = 0;
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * 每秒取几帧
     */
    public void setFPS(int fps) {
        mFps = fps;
    }

    /**
     * 取帧区间(秒)，[begin, end)
     */
    public void setDuration(int begin, int end) {
        mBegin = begin;
        mEnd = end;
    }

    /**
     * 输出画面大小，0 为原始大小；竖屏画面自动交换宽高
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * 取帧(耗时，须在子线程调用)，至少取一帧；读不到的帧跳过
     */
    public List<Bitmap> generateBitmaps(String path) {
        List<Bitmap> bitmaps = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The frame count is seconds times fps, at least 1: begin 2, end 4 and fps 5 give 10
            // frames, and end <= begin still gives one frame at begin.
            int count = Math.max(1, (mEnd - mBegin) * mFps);
            for (int i = 0; i < count; i++) {
                // Sample time in microseconds: with begin 2 and fps 5, frame 3 falls at 2,000,000
                // + 600,000 = 2,600,000 us.
                long us = mBegin * 1000000L + i * 1000000L / mFps;
                // OPTION_CLOSEST decodes the nearest actual frame, not the nearest key frame,
                // which keeps the spacing even.
                Bitmap frame = retriever.getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) continue;
                if (mWidth > 0 && mHeight > 0) {
                    // Swaps when the frame and the target differ in orientation: target 480x270 on
                    // a 1080x1920 frame becomes 270x480.
                    boolean swap = (frame.getWidth() > frame.getHeight()) != (mWidth > mHeight);
                    int w = swap ? mHeight : mWidth, h = swap ? mWidth : mHeight;
                    if (frame.getWidth() != w || frame.getHeight() != h) {
                        Bitmap scaled = Bitmap.createScaledBitmap(frame, w, h, true);
                        // Reached only when the sizes differ, so scaled is a new bitmap and the
                        // original can be recycled.
                        frame.recycle();
                        frame = scaled;
                    }
                }
                bitmaps.add(frame);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Errors from release are ignored so the collected frames are still returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return bitmaps;
    }
}
