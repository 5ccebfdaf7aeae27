/*
 * Fills the cells of a moments image grid from a list of path strings, loading each path into its
 * cell with Glide. An empty string marks a cell that stays blank but still takes up its place in
 * the grid.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;

import java.util.List;

/**
 * 朋友圈多图九宫格。空字符串是占位（四张图时第三格），不显示图片。
 */
public class WxMomentImagesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> images;

    public WxMomentImagesAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when one is passed in, but the ImageView is still looked up on every
        // call because no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wxmoment_image, null);
        }
        ImageView image = convertView.findViewById(R.id.iv_moment_image);
        String path = images.get(position);
        if (path.isEmpty()) {
            // INVISIBLE keeps the cell's space, unlike GONE, so the images after a placeholder
            // stay in their grid positions.
            image.setVisibility(View.INVISIBLE);
        } else {
            // The image is made visible again because a recycled cell may have been a placeholder
            // before.
            image.setVisibility(View.VISIBLE);
            // centerCrop fills the whole cell and trims the overflow, so images of any shape fill
            // their cells the same way.
            Glide.with(context).load(path).centerCrop().into(image);
        }
        return convertView;
    }
}
