/*
 * Wires VideoSpeedActivity's view fields and click handling to the views found by id, and undoes
 * the wiring in unbind. The one-argument constructor uses the activity's window decor view as the
 * root. Each of the four clickable views forwards to target.onClick, which dispatches on the id.
 * Those views are kept in fields so unbind can remove their listeners.
 */
package com.tallaria.watercamera.videoedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;
import com.warkiz.widget.IndicatorSeekBar;

public class VideoSpeedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private VideoSpeedActivity target;

    /**
     * These four fields hold the clickable views only so that unbind can detach their listeners.
     */
    private View view7f090278;
    private View view7f09021e;
    private View view7f0902b0;
    private View view7f090670;

    /**
     * Searches the whole window of the activity for the views.
     */
    public VideoSpeedActivity_ViewBinding(VideoSpeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Uses ButterKnife's required lookups, which fail if an id is missing or has the wrong type.
     * The description strings name the field or method for that error.
     */
    public VideoSpeedActivity_ViewBinding(final VideoSpeedActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mVideoLayout'", RelativeLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
        // iv_play is both a field and a click source, so it is looked up once, cast, then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayImage' and method 'onClick'");
        target.mPlayImage = Utils.castView(view, R.id.iv_play, "field 'mPlayImage'", ImageView.class);
        view7f090278 = view;
        // DebouncingOnClickListener passes clicks to doClick, which forwards the view to the
        // activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mVoiceImage' and method 'onClick'");
        target.mVoiceImage = Utils.castView(view, R.id.iv_voice, "field 'mVoiceImage'", ImageView.class);
        view7f0902b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSpeedSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSpeedSeekBar'", IndicatorSeekBar.class);
        // iv_back and tv_start have no fields and only get click listeners.
        view =  Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
        view7f090670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields, then removes and forgets each click listener.
     */
    @Override
    public void unbind() {
        VideoSpeedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mVideoLayout = null;
        target.mVideoView = null;
        target.mPlayImage = null;
        target.mVoiceImage = null;
        target.mSpeedSeekBar = null;

        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f090670.setOnClickListener(null);
        view7f090670 = null;
    }
}
