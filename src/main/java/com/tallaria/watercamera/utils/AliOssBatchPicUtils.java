package com.tallaria.watercamera.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tallaria.watercamera.utils.media.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ali OSS batch download helper: the object store cannot be had here, so nothing
 * goes over the network. A bucket is the local folder <external files>/oss/<bucket>/ and
 * "downloading" copies the named pictures from it into the save folder.
 */
public class AliOssBatchPicUtils {
    private static AliOssBatchPicUtils instance;
    private final Context mContext;

    public interface OnBatchDownloadListener {
        /**
         * 主线程回调：复制成功的对象名及对应的本地路径
         */
        void onComplete(List<String> objectNames, List<String> localUrls);
    }

    private AliOssBatchPicUtils(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized AliOssBatchPicUtils getInstance(Context context) {
        // The first caller's context is kept; contexts passed later are ignored.
        if (instance == null) {
            instance = new AliOssBatchPicUtils(context);
        }
        return instance;
    }

    /**
     * 桶对应的本地目录
     */
    public static File getBucketDir(Context context, String bucket) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal files
        // are used instead.
        return new File(root != null ? root : context.getFilesDir(), "oss/" + bucket);
    }

    /**
     * 批量"下载"：把 objectNames 从源目录复制到 saveDir(以 "/" 结尾)
     *
     * @param srcDir 源目录，null 时用 bucket 的本地目录
     */
    public void downLoadBatchFile(String srcDir, String bucket, List<String> objectNames, String saveDir,
                                  OnBatchDownloadListener listener) {
        File from = srcDir != null ? new File(srcDir) : getBucketDir(mContext, bucket);
        // Copied so that changes to the caller's list after this call don't reach the worker
        // thread.
        List<String> names = new ArrayList<>(objectNames);
        new Thread(() -> {
            List<String> done = new ArrayList<>();
            List<String> local = new ArrayList<>();
            for (String name : names) {
                // saveDir is joined without a separator: "/x/save/" + "a.jpg". Without the
                // trailing "/" the result is "/x/savea.jpg".
                String dest = saveDir + name;
                // Failed copies are dropped silently; done and local stay index-aligned.
                if (FileUtils.doCopyFile(new File(from, name).getPath(), dest)) {
                    done.add(name);
                    local.add(dest);
                }
            }
            // Always called, with empty lists when nothing was copied.
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(done, local));
        }).start();
    }
}
