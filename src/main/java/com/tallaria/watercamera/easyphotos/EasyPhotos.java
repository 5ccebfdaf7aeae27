/*
 * Passes options to the album and puzzle screens through static fields in Setting rather than
 * through the Intent, then starts them for a result. createAlbum stores the image engine and
 * returns a builder whose setCount writes Setting.count. start launches the album.
 * startPuzzleWithPhotos stores the engine and sends the photos and save location as extras.
 */
package com.tallaria.watercamera.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.tallaria.watercamera.easyphotos.engine.ImageEngine;
import com.tallaria.watercamera.easyphotos.models.Setting;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.ui.EasyPhotosActivity;
import com.tallaria.watercamera.easyphotos.ui.PuzzleActivity;

import java.util.ArrayList;

/**
 * 相册选图与拼图的入口
 */
public class EasyPhotos {
    /**
     * 选图结果(ArrayList&lt;Photo&gt;)在返回 Intent 中的 key
     */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * 创建相册。本相册只列出设备中的图片，不提供拍照入口(isShowCamera 不起作用)。
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        // The album's grid loads images through Setting.imageEngine, so it must be set before
        // start().
        Setting.imageEngine = imageEngine;
        return new AlbumBuilder(activity);
    }

    /**
     * 把 photos 拼成一张图，保存为 puzzleSaveDirPath/puzzleSaveNamePrefix + 时间戳 + ".png" 并通知媒体库
     *
     * @param replaceCustom 是否可替换图片(本实现不支持替换)
     */
    public static void startPuzzleWithPhotos(Activity act, ArrayList<Photo> photos, String puzzleSaveDirPath,
                                             String puzzleSaveNamePrefix, int requestCode, boolean replaceCustom,
                                             ImageEngine imageEngine) {
        Setting.imageEngine = imageEngine;
        // The caller gets requestCode back with the result in onActivityResult.
        Intent intent = new Intent(act, PuzzleActivity.class);
        intent.putParcelableArrayListExtra(PuzzleActivity.EXTRA_PHOTOS, photos);
        intent.putExtra(PuzzleActivity.EXTRA_DIR, puzzleSaveDirPath);
        intent.putExtra(PuzzleActivity.EXTRA_PREFIX, puzzleSaveNamePrefix);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Builder returned by createAlbum; of its setters only setCount changes anything, the rest
     * only return this.
     */
    public static class AlbumBuilder {
        private final Activity mActivity;

        AlbumBuilder(Activity activity) {
            mActivity = activity;
        }

        /**
         * 拍照用的 FileProvider authority；本相册不拍照，仅保留链式调用
         */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        /**
         * 最多可选张数
         */
        public AlbumBuilder setCount(int count) {
            // Setting.count is static, so an album whose builder skips setCount keeps the last
            // count set.
            Setting.count = count;
            return this;
        }

        /**
         * 完成按钮上是否显示已选数/上限；本相册总是显示已选数，仅保留链式调用
         */
        public AlbumBuilder setNeedCount(boolean needCount) {
            return this;
        }

        /**
         * 相册内是否显示拼图入口；本相册没有该入口，仅保留链式调用
         */
        public AlbumBuilder setPuzzleMenu(boolean showPuzzleMenu) {
            return this;
        }

        public void start(int requestCode) {
            // The Intent carries no options; EasyPhotosActivity reads the count and engine from
            // Setting.
            mActivity.startActivityForResult(new Intent(mActivity, EasyPhotosActivity.class), requestCode);
        }
    }
}
