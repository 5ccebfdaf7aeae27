/*
 * Lets the user pick a start and end on a looping video with two seek bars, then cuts that span
 * into a new file. Bar progress is in tenths of a second, and the range label, seek-on-drag and
 * clip call all share that unit. The save tap checks the range, builds the output path and hands
 * EpEditor a clip job with a Saver. Saver shows a progress dialog while the job runs, then either
 * refreshes the media library and calls the activity's showDialog with the output path, or shows a
 * toast. The static play helper and Saver are package-level so VideoBackRunActivity can use them
 * too.
 */
package com.tallaria.watercamera.videoedit;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.tallaria.watercamera.ui.widget.HorizontalProgressDialog;
import com.tallaria.watercamera.utils.TimeUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;
import com.lansosdk.videoeditor.MediaInfo;

/**
 * 视频裁剪：两条拖动条选开始、结束(0.1 秒一格)，裁剪结果存到 Key.SAVE_PATH_VIDEO。
 */
public class VideoCutActivity extends BaseActivity {
    private SeekBar mStart;
    private SeekBar mEnd;
    private TextView mRange;
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_video_cut);
        ((TextView) findViewById(R.id.tv_title)).setText("视频裁剪");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        mVideoView = play(this, R.id.vv_cut, path);
        mRange = findViewById(R.id.tv_cut_range);
        mStart = findViewById(R.id.sb_cut_start);
        mEnd = findViewById(R.id.sb_cut_end);
        MediaInfo info = new MediaInfo(path);
        // Duration in seconds times ten, cut to an int, so a 12.34 s video gives max 123. If
        // prepare fails, both bars get max 0, start and end stay at 0, and the save check refuses
        // every cut.
        int max = info.prepare() ? (int) (info.vDuration * 10) : 0;
        mStart.setMax(max);
        mEnd.setMax(max);
        // The end bar starts at the far right, so the default range is the whole video. This runs
        // before the listener is attached, so showRange is called by hand below.
        mEnd.setProgress(max);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
                // Only user drags move the player, while programmatic changes still update the
                // label. Progress 57 seeks to 5700 ms, which is 5.7 s.
                if (fromUser) mVideoView.seekTo(progress * 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        mStart.setOnSeekBarChangeListener(listener);
        mEnd.setOnSeekBarChangeListener(listener);
        showRange();
        findViewById(R.id.tv_cut_save).setOnClickListener(v -> {
            // The second clip argument is passed as a length, end - start, so bars at 20 and 55
            // give clip(2.0, 3.5).
            float start = mStart.getProgress() / 10f, end = mEnd.getProgress() / 10f;
            if (end <= start) {
                ToastUtils.showShortToast("结束时间须大于开始时间");
                return;
            }
            String out = Key.SAVE_PATH_VIDEO + "/video_" + TimeUtils.now() + ".mp4";
            EpEditor.exec(new EpVideo(path).clip(start, end - start), new EpEditor.OutputOption(out), new Saver(this, out, "裁剪"));
        });
    }

    private void showRange() {
        mRange.setText("开始 " + mStart.getProgress() / 10f + "s    结束 " + mEnd.getProgress() / 10f + "s");
    }

    /**
     * Finds the VideoView by id, makes it loop once prepared and starts playback. It returns the
     * view so the caller can seek it.
     */
    static VideoView play(BaseActivity activity, int id, String path) {
        VideoView videoView = activity.findViewById(id);
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoPath(path);
        videoView.start();
        return videoView;
    }

    /**
     * 处理中显示进度；成功后通知媒体库并弹出保存成功框(查看 → VideoPreviewActivity)
     */
    static class Saver implements OnEditorListener {
        private final BaseActivity mActivity;
        private final String mOut;
        private final String mName;
        private final HorizontalProgressDialog mProgress;

        Saver(BaseActivity activity, String out, String name) {
            mActivity = activity;
            mOut = out;
            mName = name;
            mProgress = new HorizontalProgressDialog(activity, name + "处理中...");
        }

        @Override
        public void onSuccess() {
            // Each editor callback is wrapped in runOnUiThread because it dismisses a dialog or
            // shows a toast or dialog, and all of these touch the UI.
            mActivity.runOnUiThread(() -> {
                mProgress.dismiss();
                MediaScannerConnectionUtils.refresh(mActivity, mOut);
                mActivity.showDialog(mOut);
            });
        }

        @Override
        public void onFailure() {
            mActivity.runOnUiThread(() -> {
                mProgress.dismiss();
                ToastUtils.showShortToast(mName + "失败，请重试");
            });
        }

        @Override
        public void onProgress(float progress) {
            // The fraction is scaled to percent and capped at 100, so 0.42 shows 42 and 1.3 shows
            // 100.
            mActivity.runOnUiThread(() -> mProgress.setProgress(Math.min(100, (int) (progress * 100))));
        }
    }
}
