/*
 * Lets the user preview a video at one of five playback speeds and save the chosen version. The
 * source path comes from the "path" intent extra and loads paused. Releasing the seek bar sets
 * mSpeed. For any speed other than 1.0x, the first pick converts the source with
 * EpEditor.changePTS into a temporary file, and later picks replay that cached file. Saving copies
 * the file for the current mSpeed into the video folder, rescans it, deletes the temporary folder
 * and clears the cached paths. The seek listener, startSpeed and the save branch all share mSpeed,
 * so it must be set before startSpeed runs.
 */
package com.tallaria.watercamera.videoedit;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.tallaria.watercamera.ui.widget.HorizontalProgressDialog;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.TimeUtils;
import com.tallaria.watercamera.utils.media.FileUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;

/**
 * 视频变速 界面
 */

public class VideoSpeedActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView mPlayImage;
    @BindView(R.id.seekBar)
    IndicatorSeekBar mSpeedSeekBar;
    @BindView(R.id.iv_voice)
    ImageView mVoiceImage;
    @BindView(R.id.layout_video)
    RelativeLayout mVideoLayout;

    /**
     * Source path. It is the input of every conversion and is also the file played and saved at
     * 1.0x.
     */
    private String mPath;

    /**
     * This flag is reapplied each time a video is prepared, so muting survives a change of file.
     */
    private boolean mIsSilence = false;//是否静音
    /**
     * Player from the most recent prepare. It is null until the first video is prepared, so the
     * voice button can only change the volume after that.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Set by the seek listener and read by startSpeed. At save it is compared by exact equality;
     * 0.25, 0.5, 2 and 4 are exact in float, so the comparisons match.
     */
    private float mSpeed = 1;
    /**
     * The four cached paths map 1 to 0.25x, 2 to 0.5x, 3 to 2x and 4 to 4x. A path that
     * CommonUtils.isEmpty treats as empty means that speed must be converted again.
     */
    private String mSpeedPath1; //变速 倍率 处理后的路径
    private String mSpeedPath2; //变速 倍率 处理后的路径
    private String mSpeedPath3; //变速 倍率 处理后的路径
    private String mSpeedPath4; //变速 倍率 处理后的路径

    /**
     * Dialog for the running conversion. The callbacks update it and set it to null once it is
     * dismissed, and they skip their work when it is already null.
     */
    private HorizontalProgressDialog mHorizontalProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_speed);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Reads the source path, loads the video without playing it, and sets up the speed seek bar.
     */
    private void initView(){
        mTitleText.setText("视频变速");

        mPath = getIntent().getStringExtra("path");

        //播放视频
        initVideoView(mPath,false);

        // The switch below maps progress 1 to 5 onto these labels in order, so progress 3 is the
        // unconverted 1.0x.
        mSpeedSeekBar.customTickTexts(new String[]{"0.25x", "0.5x", "1.0x", "2.0x", "4.0x"});
        mSpeedSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Only the release of the thumb is handled, so dragging across ticks starts no
            // conversions.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                //滑行变速
                int progress = seekBar.getProgress();
                // Playback is paused before the source changes.
                if(mVideoView.isPlaying()){
                    mVideoView.pause();
                    mPlayImage.setImageResource(R.mipmap.ic_play);
                }
                // Example: picking 0.5x the first time gives progress 2, which stores a new
                // timestamped path in mSpeedPath2 and converts. Picking it again goes to
                // initVideoView(mSpeedPath2, true).
                switch (progress){
                    case 1:
                        mSpeed = 0.25f;
                        if(CommonUtils.isEmpty(mSpeedPath1)){
                            // mSpeed is already set here, because startSpeed passes it to
                            // changePTS.
                            mSpeedPath1 = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now()+".mp4";
                            startSpeed(mSpeedPath1);
                        }else{
                            initVideoView(mSpeedPath1,true);
                        }
                        break;
                    case 2:
                        mSpeed = 0.5f;
                        if(CommonUtils.isEmpty(mSpeedPath2)){
                            mSpeedPath2 = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now()+".mp4";
                            startSpeed(mSpeedPath2);
                        }else{
                            initVideoView(mSpeedPath2,true);
                        }
                        break;
                    case 3:
                        mSpeed = 1f;
                       // 1.0x plays the source directly and needs no conversion.
                       initVideoView(mPath,true);
                        break;
                    case 4:
                        mSpeed = 2f;
                        if(CommonUtils.isEmpty(mSpeedPath3)){
                            mSpeedPath3= Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now()+".mp4";
                            startSpeed(mSpeedPath3);
                        }else{
                            initVideoView(mSpeedPath3,true);
                        }
                        break;
                    case 5:
                        mSpeed = 4f;
                        if(CommonUtils.isEmpty(mSpeedPath4)){
                            mSpeedPath4= Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now()+".mp4";
                            startSpeed(mSpeedPath4);
                        }else{
                            initVideoView(mSpeedPath4,true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 视频变速
     */
    private void startSpeed(String savePath){
        // Creates the dialog that the callbacks below update and dismiss.
        mHorizontalProgress = new HorizontalProgressDialog(mActivity, "变速处理中...");

        // PTS.ALL is passed for the timestamp mode. Every callback posts to the UI thread with
        // runOnUiThread before it touches views.
        EpEditor.changePTS(mPath, savePath, mSpeed, EpEditor.PTS.ALL, new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    // Playback of the result depends on the dialog still existing. After onDestroy
                    // has set it to null, a late success does not touch the video view.
                    if (mHorizontalProgress != null) {
                        if (mHorizontalProgress.isDialogShow()) mHorizontalProgress.dismiss();
                        mHorizontalProgress = null;
                        //视频地址赋值给播放控件
                        initVideoView(savePath,true);
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    ToastUtils.showShortToast("变速失败，请重试");
                    // The failed file's path is forgotten, so picking this speed again converts anew.
                    if (savePath.equals(mSpeedPath1)) mSpeedPath1 = "";
                    if (savePath.equals(mSpeedPath2)) mSpeedPath2 = "";
                    if (savePath.equals(mSpeedPath3)) mSpeedPath3 = "";
                    if (savePath.equals(mSpeedPath4)) mSpeedPath4 = "";
                    if (mHorizontalProgress != null) {
                        if (mHorizontalProgress.isDialogShow()) mHorizontalProgress.dismiss();
                        mHorizontalProgress = null;
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                runOnUiThread(() -> {
                    if (mHorizontalProgress != null) {
                        // Converts the fraction to a percent, so 0.37 gives 37. Values above 1.0
                        // give more than 100 and are ignored.
                        int percent = (int) (progress * 100);
                        if (percent <= 100) {
                            mHorizontalProgress.setProgress(percent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the path into the VideoView. On prepare, it sizes the view to fit the layout at the
     * video's aspect ratio, reapplies mute and starts playback. When isPlay is false, it pauses 50
     * ms later, leaving the video loaded but stopped.
     */
    private void initVideoView(String path,boolean isPlay) {
        mVideoView.setVideoPath(path);
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();

            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            // 根据视频的属性调整播放控件的宽高，调整之后保持原视频的宽高比
            int width = mVideoLayout.getWidth();
            int height = mVideoLayout.getHeight();
            // ratio is width over height, above 1 for a landscape video.
            float ratio = (float)videoWidth / (float)videoHeight;
            // fullHeightWidth is the width the view would need at the full layout
            // height. Example: layout 1080x1600, video 720x1280 gives ratio 0.5625, fullHeightWidth
            // 900, so the view becomes 900x1600.
            int fullHeightWidth = (int) (height * ratio);
            // Too wide at full height, so the view is fitted to the width instead. Example: layout
            // 1080x1600 and video 1920x1080 give fullHeightWidth 2844, so the view becomes 1080 by
            // 1080*1600/2844 = 607.
            if(fullHeightWidth > width){
                lp.width = width;
                lp.height = (width * height ) / fullHeightWidth;
            }else{
                lp.width = fullHeightWidth;
                lp.height = height;
            }
            // Kept so the voice button can change the volume of the current player.
            mMediaPlayer = mediaPlayer;
            if (mIsSilence) mediaPlayer.setVolume(0, 0);

            mediaPlayer.setScreenOnWhilePlaying(true);
            mVideoView.setLayoutParams(lp);
            mVideoView.start();

            // isPlay is false only for the first load in initView.
            if(!isPlay){
                new Handler().postDelayed(()-> {mVideoView.pause();},50);
            }else{
                mPlayImage.setImageResource(R.mipmap.ic_stop);
            }
        });
        // Resets the play icon when playback reaches the end.
        mVideoView.setOnCompletionListener(mediaPlayer -> {
            mPlayImage.setImageResource(R.mipmap.ic_play);
        });
    }

    /**
     * The four bound views share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_play, R.id.tv_start,R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_play:
                //播放、暂停
                playOrPauseVideo();
                break;
            case R.id.iv_voice:
                //静音切换
                mIsSilence = !mIsSilence;
                if(null != mMediaPlayer){
                    if(!mIsSilence){//没有静音
                        mMediaPlayer.setVolume(1, 1);
                    }else{
                        //静音
                        mMediaPlayer.setVolume(0, 0);
                    }
                    // The icon changes only when a player exists.
                    mVoiceImage.setImageResource(mIsSilence ? R.mipmap.ic_voice_no : R.mipmap.ic_voice);
                }
                break;
            // Save: pauses playback, then builds a timestamped destination in the video folder.
            case R.id.tv_start:
                if(mVideoView.isPlaying()){
                    mVideoView.pause();
                    mPlayImage.setImageResource(R.mipmap.ic_play);
                }
                String path = Key.SAVE_PATH_VIDEO + "/video_" + TimeUtils.now() + ".mp4";
                String srcPath;
                // Picks the cached file for the current speed. Any other value, which here can
                // only be 1f, uses the source.
                if(mSpeed == 0.25f){
                    srcPath = mSpeedPath1;
                }else if(mSpeed == 0.5f){
                    srcPath = mSpeedPath2;
                }else if(mSpeed == 2f){
                    srcPath = mSpeedPath3;
                }else if(mSpeed == 4f){
                    srcPath = mSpeedPath4;
                }else{
                    srcPath = mPath;
                }
                // If the copy fails, nothing further happens and the temporary files stay in
                // place.
                if (FileUtils.doCopyFile(srcPath, path)) {
                    // Rescans the new file so media apps can see it.
                    MediaScannerConnectionUtils.refresh(mActivity, path);
                    showDialog(path);

                    //清理临时文件
                    LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));
                    mSpeedPath1 = mSpeedPath2 = mSpeedPath3 = mSpeedPath4 = ""; //变速文件已删，再选时重新生成
                }
                break;
        }
    }

    /**
     * Toggles playback and sets the icon to match the new state.
     */
    private void playOrPauseVideo() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        } else {
            mVideoView.start();
            mPlayImage.setImageResource(R.mipmap.ic_stop);
        }
    }

    /**
     * Back calls showExitDialog instead of closing the screen right away.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Pauses, then stops and releases the player. If stop throws, the player is still
        // released.
        if(mVideoView.isPlaying()){
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        }
        try {
            if(null != mMediaPlayer){
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(null != mMediaPlayer){
                mMediaPlayer.release();
            }
        }
        // Dismissing the dialog and setting it to null makes any later conversion callback skip
        // its work.
        if (mHorizontalProgress != null) {
            if (mHorizontalProgress.isDialogShow()) mHorizontalProgress.dismiss();
            mHorizontalProgress = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses playback when the screen leaves the foreground and sets the play icon.
        if(mVideoView.isPlaying()){
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        }
        super.onPause();
    }
}
