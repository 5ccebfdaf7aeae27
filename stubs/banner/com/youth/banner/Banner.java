// Stand-in for the youth Banner 1.x library's Banner view, which Maven Central does not serve.
// A ViewPager of ImageViews filled by the ImageLoader, advancing every delay ms while on screen.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager.PageTransformer mTransformer;
    private int mDelayTime = 2000;
    private boolean mStarted;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // Wraps from the last page back to page 0 with an unanimated jump (smooth scroll
                // is off when next is 0), unlike the library's Banner, which loops seamlessly
                // through extra edge pages; this stub also draws no indicator or titles.
                int next = (mPager.getCurrentItem() + 1) % mImages.size();
                mPager.setCurrentItem(next, next != 0);
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) mImages.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        mTransformer = transformer;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the images set so far and starts the rotation. */
    public Banner start() {
        if (mTransformer != null) mPager.setPageTransformer(true, mTransformer);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mImageLoader != null) mImageLoader.displayImage(getContext(), mImages.get(position), iv);
                iv.setOnClickListener(v -> {
                    if (mListener != null) mListener.OnBannerClick(position);
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mStarted = true;
        restart();
        return this;
    }

    private void restart() {
        mHandler.removeCallbacks(mNext);
        if (mStarted && isAttachedToWindow()) mHandler.postDelayed(mNext, mDelayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
