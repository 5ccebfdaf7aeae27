/*
 * Binds each Photo in the list to the item_t_scan layout for the one-picture-per-page viewer,
 * loading item.path into iv_scan_photo through the shared GlideEngine with the stored Activity as
 * the load context.
 */
package com.tallaria.watercamera.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.utils.GlideEngine;
import com.dalbelix.wechat_creater.R;

import java.util.List;

/**
 * 全屏图片浏览，每页一张
 */
public class ScanAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    private final Activity mActivity;

    public ScanAdapter(Activity activity, List<Photo> data) {
        super(R.layout.item_t_scan, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        // Runs for every bound position; item.path goes to Glide unchanged, so it must already be
        // a path or address Glide can load.
        GlideEngine.getInstance().loadPhoto(mActivity, item.path, helper.getView(R.id.iv_scan_photo));
    }
}
