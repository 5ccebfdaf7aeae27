/*
 * Singleton wrapper over Glide for loading images into ImageViews and for pausing, resuming and
 * clearing Glide's requests and caches. getInstance creates the single instance lazily, checking
 * for null both before and after taking the class lock.
 */
package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageLoader {

	private static ImageLoader mInstance;

	private ImageLoader() {
	}

//	单例获取
	public static ImageLoader getInstance() {
		if (mInstance == null) {
			synchronized (ImageLoader.class) {
				if (mInstance == null) {
					mInstance = new ImageLoader();
				}
			}
		}
		return mInstance;
	}

	//glide基础图片加载
	public void loadImage(Context context, ImageView imageView, String url, int defaultRes, int errorRes, boolean mDiskCacheStrategy) {
		// When true, Glide caches both the source and the transformed image on disk
		// (DiskCacheStrategy.ALL) at normal priority; when false, Glide's default disk strategy
		// applies.
		if(mDiskCacheStrategy){
			Glide.with(context).load(url).apply(new RequestOptions()
							.placeholder(defaultRes)
							.error(errorRes)
							.priority(Priority.NORMAL)
							.diskCacheStrategy(DiskCacheStrategy.ALL))
					.into(imageView);
		}else {
			Glide.with(context).load(url).apply(new RequestOptions()
					.placeholder(defaultRes).error(errorRes))
					.into(imageView);
		}
	}


	//glide圆形头像显示，url为资源id时按资源加载
	public void loadCircleImage(Context context, ImageView imageView, String url) {
		// url is first tried as an integer resource id; Integer.valueOf throws
		// NumberFormatException for text such as a web address, or for null, and the catch loads
		// url as a string instead; any other exception in the first attempt also falls through to
		// the string load.
		try {
			RequestBuilder<Drawable> builder = Glide.with(context)
					.load(Integer.valueOf(url));
			builder.apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
					.into(imageView);
		}catch (Exception e){
			RequestBuilder<Drawable> builder = Glide.with(context)
					.load(url);
			builder.apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
					.into(imageView);
		}
	}

	//暂停所有请求
	public void pauseRequest(Context context) {
		// Pauses requests of the Glide request manager tied to this context; resumeRequest
		// restarts them.
		Glide.with(context).pauseRequests();
	}

	//恢复请求
	public void resumeRequest(Context context) {
		Glide.with(context).resumeRequests();
	}

	//清理磁盘缓存，在子线程执行
	public void clearDiskCache(final Context context) {
		// Glide requires disk clearing off the main thread, hence the new thread; the method
		// returns before the cache is actually cleared.
		new Thread(() -> Glide.get(context).clearDiskCache()).start();
	}
	
	//清理内存
	public void clearMemory(Context context) {
		// Glide requires clearMemory on the main thread, so clearCache must be called there too.
		Glide.get(context).clearMemory();
	}
	
	//清理缓存，磁盘和内存
	public void clearCache(Context context) {
		clearMemory(context);
		clearDiskCache(context);
	}

}
