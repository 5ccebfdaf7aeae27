/*
 * Shows a three-column grid of image names passed in the launching intent and lets the user choose
 * which ones to share. Every name starts out selected. Tapping share checks permissions and then
 * opens a hint dialog, which runs three steps in order. It copies the intent's text to the
 * clipboard, downloads any selected images not yet under mSavePath, and registers each local file
 * with the media scanner. Only after that does it enable the button that opens ShareDialog with
 * the collected file URIs. mLists holds the selection state read by every selection helper,
 * mSharePics and mUriList are rebuilt on each share pass, and leaving through back deletes the
 * save directory.
 */
package com.tallaria.watercamera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.utils.permission.PermissionUtil;
import com.tallaria.watercamera.easyphotos.utils.settings.SettingsUtils;
import com.tallaria.watercamera.models.ShareItem;
import com.tallaria.watercamera.ui.adapter.ShareAdapter;
import com.tallaria.watercamera.ui.widget.CenterDialog;
import com.tallaria.watercamera.ui.widget.ShareDialog;
import com.tallaria.watercamera.utils.AliOssBatchPicUtils;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.FileUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.lansosdk.videoeditor.LanSongFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Backing list of the grid; each item's select flag is the only record of which images the
     * user picked.
     */
    private ShareAdapter mAdapter;
    private List<ShareItem> mLists = new ArrayList<>();

    /**
     * Full local paths of the selected images, refilled just before goToShare turns them into
     * URIs.
     */
    private List<String> mSharePics = new ArrayList<>();
    private String mContent;
    private List<Uri> mUriList = new ArrayList<>(); //多个图片uri列表
    /**
     * Local download directory; image names are appended to it directly, so the selection helpers
     * build file paths as mSavePath plus name.
     */
    private String mSavePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        mSavePath = FileUtils.getSavePath(this, "sticker/");

        initView();
    }

    @Override
    public void onBackPressed() {
        // Deletes the whole download directory, so the next visit downloads the selected images
        // again.
        LanSongFileUtil.deleteDir(new File(mSavePath));
        super.onBackPressed();
    }

    private void initView() {
        mTitleText.setText("选择图片");

        // The "path" extra holds the names that seed the grid; if it is missing or empty, no
        // adapter or listeners are set and the grid stays empty.
        List<String> urlList = getIntent().getStringArrayListExtra("path");
        mContent = getIntent().getStringExtra("content");

        if (urlList != null && urlList.size() > 0) {
            for (String item: urlList) {
                ShareItem shareItem = new ShareItem(item, true);
                mLists.add(shareItem);
            }

            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            mAdapter = new ShareAdapter(mLists);
            mRecyclerView.setAdapter(mAdapter);
            // Only taps on the check icon toggle the selection, and the whole list is redrawn
            // after the flag flips.
            mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                if (view.getId() == R.id.iv_check) {
                    ShareItem shareItem = mLists.get(position);
                    shareItem.setSelect(!shareItem.isSelect());
                    mAdapter.notifyDataSetChanged();
                }
            });
            // Tapping the image itself opens the viewer on every name in urlList, selected or not,
            // each turned into a remote URL with the local bucket string.
            mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                ArrayList<Photo> photoList = new ArrayList<>();
                for (int i=0; i<urlList.size(); i++) {
                    String imgUrl = CommonUtils.getImgUrl(mContext.getString(R.string.bucket_local), urlList.get(i));
                    Photo photo = new Photo("", imgUrl, 0, 0, 0, 0, ".png", 0);
                    photoList.add(photo);
                }

                Intent intent = new Intent(this, ScanViewActivity.class);
                // The viewer gets a one-based index, so tapping the first cell sends 1.
                intent.putExtra("index", position+1);
                intent.putParcelableArrayListExtra("batch_photos", photoList);
                startActivity(intent);
            });
        }
    }

    /**
     * 获取已选的分享图片
     */
    private List<String> getSelectPics() {
        List<String> strings = new ArrayList<>();
        for (ShareItem item: mLists) {
            if (item.isSelect()) {
                strings.add(item.getPath());
            }
        }

        return strings;
    }

    /**
     * Same filter as getSelectPics, but prefixes each name with savePath to give the local paths
     * that get shared; it does not check that the files exist.
     */
    private List<String> getSelectSavePics(String savePath) {
        List<String> strings = new ArrayList<>();
        for (ShareItem item: mLists) {
            if (item.isSelect()) {
                String path = savePath+item.getPath();
                strings.add(path);
            }
        }

        return strings;
    }

    /**
     * 获取已下载的图片路径列表
     */
    private List<String> getSavedPics(String savePath) {
        List<String> strings = new ArrayList<>();
        List<String> selectList = getSelectPics();

        // Keeps, in selection order, only the names whose file savePath plus name is already on
        // disk.
        for (int i=0; i<selectList.size(); i++) {
            File file = new File(savePath+selectList.get(i));
            if (file.exists()) {
                strings.add(selectList.get(i));
            }
        }

        return strings;
    }

    /**
     * 获取未下载的图片路径列表
     */
    private List<String> getUnSavedPic(String savePath) {
        List<String> allList = getSelectPics();
        List<String> save = getSavedPics(savePath);
        List<String> strings = new ArrayList<>();

        // Example: selected a, b, c with only savePath+b on disk gives saved [b] and returns [a,
        // c]; with nothing saved, the whole selection is returned.
        if (save.size() > 0){
            for(String all: allList) {
                if (!save.contains(all)){
                    //只保留未下载的元素
                    strings.add(all);
                }
            }

        } else {
            strings.addAll(allList);
        }

        return strings;
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                // An empty selection stops here with a toast before any permission request.
                if (getSelectPics() == null || getSelectPics().size() <= 0) {
                    ToastUtils.showShortToast("请选择图片");
                    return;
                }

                // When this check returns false, the dialog is opened later from
                // onRequestPermissionsResult or onActivityResult instead.
                if (PermissionUtil.checkAndRequestPermissionsInActivity(this, getPermissions())) {
                    showShareDialog();
                }
                break;
        }
    }

    private void showShareDialog() {
        // These ids are handed to CenterDialog so its click listener and setters can reach them;
        // tv_share here is the dialog's button, not the activity's.
        int ids[] = new int[]{R.id.tv_share,  R.id.tv_success1, R.id.tv_success2, R.id.progress1, R.id.progress2};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_share_hint, ids, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_share) {
                new ShareDialog(this, mUriList, mContent).builder().show();
                centerDialog.dismiss();
            }
        });
        centerDialog.show();
        // The dialog's share button stays disabled until goToShare has rebuilt mUriList.
        centerDialog.setTextEnable(R.id.tv_share, false);

        //复制文字到剪贴板
        CommonUtils.setPrimaryClip1(this, mContent);
        // Marks the clipboard step as done.
        centerDialog.setTextVisible(R.id.tv_success1, true);
        centerDialog.setProgressVisible(R.id.progress1, false);

        //下载图片
        List<String> unSaveList = getUnSavedPic(mSavePath);

        // Only missing files are fetched; when every selected file is already on disk, the share
        // list is built at once.
        if (unSaveList.size() > 0) {
            AliOssBatchPicUtils.getInstance(this)
                    .downLoadBatchFile(null, BUCKET_LOCAL, unSaveList, mSavePath, (objectNames, localUrls) -> {
                        // The share step runs only when the download reports at least one object;
                        // otherwise the dialog's button stays disabled.
                        if (objectNames != null && objectNames.size() > 0) {
                            mSharePics.clear();
                            // Uses every selected path, including files that were already on disk
                            // before this download.
                            mSharePics.addAll(getSelectSavePics(mSavePath));

                            goToShare(centerDialog);
                        }
                    });
        } else {
            mSharePics.clear();
            mSharePics.addAll(getSelectSavePics(mSavePath));

            goToShare(centerDialog);
        }
    }

    private void goToShare(CenterDialog centerDialog) {
        //分享
        if (mUriList.size() > 0) {
            // Cleared so that URIs from an earlier share pass are not sent again.
            mUriList.clear();
        }
        for (int i = 0; i < mSharePics.size(); i++) {
            Uri uri = Uri.fromFile(new File(mSharePics.get(i)));
            // Each file is announced to the media scanner so the system media store indexes it
            // before it is shared.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
            mUriList.add(uri);
        }
        centerDialog.setTextVisible(R.id.tv_success2, true);
        centerDialog.setProgressVisible(R.id.progress2, false);
        // Re-enables the dialog button that opens ShareDialog with the new URIs.
        centerDialog.setTextEnable(R.id.tv_share, true);
    }

    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On success the dialog opens, and when a rationale should be shown the permissions are
        // checked and requested again. On refusal the app settings page is opened for a result,
        // which comes back through onActivityResult.
        PermissionUtil.onPermissionResult(this, permissions, grantResults, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onSuccess() {
                showShareDialog();
            }

            @Override
            public void onShouldShow() {
                if (PermissionUtil.checkAndRequestPermissionsInActivity(mActivity, getPermissions())) {
                    showShareDialog();
                }
            }

            @Override
            public void onFailed() {
                SettingsUtils.startMyApplicationDetailsForResult(mActivity, getPackageName());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the app settings page, the share dialog opens only if the permission
        // check now passes.
        if (requestCode == SettingsUtils.REQUEST_CODE_APP_DETAILS && PermissionUtil.checkAndRequestPermissionsInActivity(mActivity, getPermissions())) {
            showShareDialog();
        }
    }

}
