/*
 * Shows a horizontally paged viewer over photos passed in the intent, with a position counter and
 * a long-press save action. initData copies the batch_photos list, reads the 1-based index extra,
 * scrolls to that photo and attaches PagerSnapHelper so one photo fills each page. A scroll
 * listener recomputes the shown position after each scroll state change. A long press opens a
 * bottom sheet whose save item hands the photo's path to DownLoadPhotoUtils with Key.SAVE_PATH
 * while a progress dialog is up.
 */
package com.tallaria.watercamera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.ui.adapter.ScanAdapter;
import com.tallaria.watercamera.ui.widget.BottomDialog;
import com.tallaria.watercamera.ui.widget.CustomProgressDialog;
import com.tallaria.watercamera.utils.DownLoadPhotoUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;

import java.util.ArrayList;

public class ScanViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_photos_count)
    TextView mCountText;

    private ArrayList<Photo> mPhotos = new ArrayList<>();
    private ScanAdapter mScanAdapter;
    /**
     * Holds the 1-based index of the photo on screen, used for the counter text.
     */
    private int mPosition;
    private CustomProgressDialog mProgressDialog;
    private PagerSnapHelper mSnapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_img);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * A progress dialog still showing at destroy is dismissed and dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mProgressDialog && mProgressDialog.isDialogShow()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void initData() {
        mTitleText.setText("图片浏览");
        mPhotos.addAll(getIntent().getParcelableArrayListExtra("batch_photos"));
        // The index extra is 1-based and defaults to 1, so index 3 with 5 photos scrolls to
        // position 2 and shows "3/5".
        mPosition = getIntent().getIntExtra("index", 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mScanAdapter = new ScanAdapter(this, mPhotos);
        mRecyclerView.setAdapter(mScanAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.scrollToPosition(mPosition - 1);
        mCountText.setText(mPosition + "/" + mPhotos.size());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With a single photo the counter stays fixed; otherwise the snap helper is asked
                // for its target under a small fling velocity, and the result is shifted to
                // 1-based.
                if (mPhotos.size() > 1) {
                    //获取到当前显示的item的位置，也就是正在被选中的item
                    mPosition = mSnapHelper.findTargetSnapPosition(layoutManager, 1, mRecyclerView.getHeight() / 2) + 1;
                    mCountText.setText(mPosition + "/" + mPhotos.size());
                }
            }
        });

        // The position comes from the long-pressed item, so the photo saved is the one pressed,
        // which need not match mPosition.
        mScanAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            BottomDialog picDialog = new BottomDialog(ScanViewActivity.this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            picDialog.addSheetItem("保存", BottomDialog.SheetItemColor.Black, which -> {
                savePhotos(mPhotos.get(position).path);
            });
            picDialog.show();
            return false;
        });
    }


    /**
     * The completion callback shows the saved hint and dismisses the progress dialog only if it is
     * still showing.
     */
    private void savePhotos(String path) {
        mProgressDialog = new CustomProgressDialog(this, "保存中...");
        new DownLoadPhotoUtils(this, path, Key.SAVE_PATH, result -> {
            ToastUtils.showShortToast(getString(R.string.hint_save));
            if (null != mProgressDialog && mProgressDialog.isDialogShow()) {
                mProgressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }
}
