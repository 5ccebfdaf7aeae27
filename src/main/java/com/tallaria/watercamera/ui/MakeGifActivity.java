/*
 * Lets the user pick frames from a video and encode the chosen ones into a GIF. On creation a
 * background thread opens the video at the path passed in the intent and pulls bitmaps at 2 frames
 * per second over a duration capped at 15. It wraps each bitmap as an unselected GifBean in
 * mFrames and hands the list to a three-column grid on the UI thread. Taps toggle a frame's
 * selection, and the done label selects or clears all frames. The make button encodes the selected
 * bitmaps, in grid order, on another thread into a timestamped file, registers it with the media
 * scanner and shows it in a dialog.
 */
package com.tallaria.watercamera.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.tallaria.watercamera.models.GifBean;
import com.tallaria.watercamera.ui.adapter.MakeGifAdapter;
import com.tallaria.watercamera.ui.widget.HorizontalProgressDialog;
import com.tallaria.watercamera.utils.TimeUtils;
import com.tallaria.watercamera.utils.gif.BitmapRetriever;
import com.tallaria.watercamera.utils.gif.GIFEncoder;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;
import com.lansosdk.videoeditor.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class MakeGifActivity extends BaseActivity {

    /**
     * The view fields are package-private so the binding class in this package can assign them
     * during ButterKnife.bind.
     */
    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.tv_done)
    PressedTextView tvDone;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MakeGifAdapter mAdapter;
    /**
     * The grid adapter, the extraction thread and the selection helpers all share this frame list,
     * and selection state lives on each GifBean, so every pass over the list reads the same
     * objects.
     */
    private List<GifBean> mFrames = new ArrayList<>();
    /**
     * Holds the video path from the intent's "path" extra, which the extraction thread reads once.
     */
    private String mPath;
    /**
     * Holds the progress dialog for whichever long task is running; it is set to null once
     * dismissed so later checks in callbacks and onDestroy skip it.
     */
    private HorizontalProgressDialog mHorizontalProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_gif);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleText.setText("制作GIF");
        tvDone.setText("全选");
        mPath = getIntent().getStringExtra("path");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new MakeGifAdapter(mFrames);
        mRecyclerView.setAdapter(mAdapter);

        // Flips the tapped frame's flag, redraws the whole grid, then syncs the done label, which
        // reads as clear-all only when every frame is selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GifBean bean = mFrames.get(position);
            if (bean.isSelect()) {
                bean.setSelect(false);
            } else {
                bean.setSelect(true);
            }
            mAdapter.replaceData(mFrames);
            mAdapter.notifyDataSetChanged();
            if (isAllElection()) {
                tvDone.setText("全不选");
            } else {
                tvDone.setText("全选");
            }
        });

        // The dialog is created before the thread starts so either result branch, posted back to
        // the UI thread, can dismiss it.
        mHorizontalProgress = new HorizontalProgressDialog(this, "视频转图片中...");
        mHorizontalProgress.showProgressBar(false);
        new Thread() {
            @Override
            public void run() {
                MediaInfo info = new MediaInfo(mPath);
                Log.e("TAGxx", info.toString());
                // prepare() chooses between extracting frames and the failure toast; both branches
                // go through runOnUiThread because views and dialogs may only be touched on the UI
                // thread.
                if (info.prepare()) {
                    BitmapRetriever retriever = new BitmapRetriever();
                    retriever.setFPS(2);

                    // The duration is truncated to int and capped at 15: 22.7 becomes 22 and then
                    // 15, while 9.4 becomes 9.
                    int dura = (int) info.vDuration;
                    retriever.setDuration(0, dura > 15 ? 15 : dura);
                    int w = info.vWidth;
                    int h = info.vHeight;

                    // Frames are requested at the video's own width and height.
                    retriever.setSize(w, h);

                    List<Bitmap> bitmaps = retriever.generateBitmaps(mPath);

                    // mFrames is cleared and refilled here, off the UI thread; the adapter only
                    // learns of the change in the posted block below.
                    mFrames.clear();
                    for (Bitmap bm : bitmaps) {
                        mFrames.add(new GifBean(bm, false));
                    }

                    runOnUiThread(() -> {
                        mAdapter.replaceData(mFrames);
                        mAdapter.notifyDataSetChanged();
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            mHorizontalProgress = null;
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            mHorizontalProgress = null;
                        }
                        ToastUtils.showShortToast("视频读取失败");
                    });
                }
            }
        }.start();
    }

    @OnClick({R.id.iv_back, R.id.tv_make_gif, R.id.tv_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_make_gif:
                // getSelectPics gives null when there are no frames at all and an empty list when
                // none are selected, and both cases stop here with a toast.
                List<Bitmap> selectPics = getSelectPics();
                if (selectPics == null || selectPics.size() <= 0) {
                    ToastUtils.showShortToast("请选择图片");
                    return;
                }

                mHorizontalProgress = new HorizontalProgressDialog(this, "GIF生成中...");
                mHorizontalProgress.showProgressBar(false);
                new Thread(() -> {
                    // The file name uses TimeUtils.now(), so each run writes a new GIF under
                    // Key.SAVE_PATH_VIDEO.
                    String gifPath = Key.SAVE_PATH_VIDEO + "/gif_" + TimeUtils.now() + ".gif";
                    GIFEncoder encoder = new GIFEncoder();
                    // The encoder calls go in a fixed order: frame rate, init with the first
                    // selected bitmap, start on the target path, each later bitmap from index 1,
                    // and finish last to write the file.
                    encoder.setFrameRate(2);

                    encoder.init(selectPics.get(0));
                    encoder.start(gifPath);
                    for (int i = 1; i < selectPics.size(); i++) {
                        encoder.addFrame(selectPics.get(i)); // 传入bitmap
                    }
                    encoder.finish(); // 写入文件

                    runOnUiThread(() -> {
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            mHorizontalProgress = null;
                        }

                        // The new file is passed to the media scanner before the preview dialog
                        // opens.
                        MediaScannerConnectionUtils.refresh(mActivity, gifPath);

                        showGIFDialog(gifPath);
                    });
                }).start();
                break;
            case R.id.tv_done:
                // The mode is chosen from the label's current text, so the label set here and in
                // the item listener doubles as this button's state.
                if (tvDone.getText().equals("全选")) {
                    setAllElection(true);
                    tvDone.setText("全不选");
                } else {
                    setAllElection(false);
                    tvDone.setText("全选");
                }
                break;
        }
    }

    /**
     * Returns false at the first unselected frame; an empty list returns true.
     */
    private boolean isAllElection() {
        for (GifBean bean : mFrames) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives every frame the same flag and redraws the grid; the caller updates the label.
     */
    private void setAllElection(boolean allElection) {
        for (GifBean bean : mFrames) {
            bean.setSelect(allElection);
        }
        mAdapter.replaceData(mFrames);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected frames' bitmaps in grid order, and that order becomes the GIF's frame
     * order.
     */
    private List<Bitmap> getSelectPics() {
        if (mFrames == null || mFrames.size() <= 0) {
            return null;
        } else {
            List<Bitmap> list = new ArrayList<>();
            for (GifBean bean : mFrames) {
                if (bean.isSelect()) {
                    list.add(bean.getBitmap());
                }
            }
            return list;
        }
    }

    /**
     * Dismisses a progress dialog that is still open so it is not left attached to the destroyed
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        if (mHorizontalProgress != null) {
            if (mHorizontalProgress.isDialogShow()) {
                mHorizontalProgress.dismiss();
            }
            mHorizontalProgress = null;
        }
        super.onDestroy();
    }

    /**
     * Back, whether from the key or the back icon, goes to showExitDialog instead of finishing
     * directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
