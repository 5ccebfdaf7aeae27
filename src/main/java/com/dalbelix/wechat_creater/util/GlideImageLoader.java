/*
 * Adapter that makes the banner library load its images through Glide, passing any path object
 * Glide accepts.
 */
package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends com.youth.banner.loader.ImageLoader{

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
