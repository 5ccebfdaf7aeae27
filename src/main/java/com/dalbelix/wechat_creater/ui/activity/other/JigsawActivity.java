/*
 * Stacks up to five photos from the intent vertically, each at screen width, and saves the stack
 * as one image. initData reads the photo list, and a background thread then decodes each photo at
 * reduced size. Each decoded bitmap is posted to the UI thread, where rootAddImageView appends it
 * to mRootView in list order. The title action saves through stickerModel only once the first
 * image has been added. A successful save opens a dialog that either closes the screen or opens
 * the saved file in ScanViewActivity.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tallaria.watercamera.easyphotos.models.Setting;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.models.sticker.StickerModel;
import com.tallaria.watercamera.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.tallaria.watercamera.ui.ScanViewActivity;
import com.tallaria.watercamera.ui.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.Key;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class JigsawActivity extends BaseActivity {

    @BindView(R.id.img_root)
    LinearLayout mRootView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Set to the first added image; the save action does nothing while it is null, that is, before
     * any photo has been shown.
     */
    private ImageView fristImage;
    String saveDirPath;
    String saveNamePrefix;
    ArrayList<Photo> photos = null;
    private StickerModel stickerModel;

    /**
     * Screen size in pixels, read in initData; getScaleBitmap and rootAddImageView rely on it
     * being set before they run.
     */
    private int deviceWidth = 0;
    private int deviceHeight = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jigsaw;
    }

    /**
     * 拼接的最多张图片
     */
    private final static int MAX_PUZZLE_NUM = 5;

    @Override
    protected void initView() {
        setTitle("长图拼接", "拼接", (View v) -> {
            // The save uses stickerModel, saveDirPath and saveNamePrefix, all set in initData.
            if (fristImage != null) {
                stickerModel.save(this, llRoot, mRootView, mRootView.getWidth(), mRootView.getHeight(), saveDirPath, saveNamePrefix, true, new SaveBitmapCallBack() {
                    @Override
                    public void onSuccess(File outFile) {
                        ToastUtils.showShortToast("拼接成功，请到手机相册查看图片");
                        showSuccessDialog(outFile.getAbsolutePath());
                    }

                    @Override
                    public void onIOFailed(IOException e) {
                        findViewById(R.id.tv_done).setVisibility(View.VISIBLE);
                        ToastUtils.showShortToast("出错了，重新试试吧!");
                    }

                    @Override
                    public void onCreateDirFailed() {
                        //创建存储文件夹失败
                        findViewById(R.id.tv_done).setVisibility(View.VISIBLE);
                        ToastUtils.showShortToast("文件创建失败，看看内存是不是满了呢！");
                    }
                });
            }
        });
        initStatuBar();
    }
    @Override
    protected void initData() {
        stickerModel = new StickerModel();
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        deviceHeight = getResources().getDisplayMetrics().heightPixels;


        saveDirPath = Key.SAVE_PATH;
        saveNamePrefix = "xxxx";
        Log.e("TAGxx", "保存路径：" + saveDirPath);
        // The photo list arrives under the keyOfPuzzleFiles extra.
        photos = getIntent().getParcelableArrayListExtra("keyOfPuzzleFiles");

        // Caps the count at MAX_PUZZLE_NUM: 3 photos give 3, while 8 photos give 5 and the rest
        // are never shown.
        int maxLenth = photos.size() <= MAX_PUZZLE_NUM ? photos.size() : MAX_PUZZLE_NUM;
        // Decoding runs off the UI thread. Each bitmap is handed back with runOnUiThread, because
        // views may only be changed on the UI thread, and the posts run in loop order, so images
        // are appended in list order.
        new Thread(() -> {
            for (int i = 0; i < maxLenth; i++) {
                Bitmap bitmap = getScaleBitmap(photos.get(i).path);
                // A new final local on each pass so the lambda can capture it; only index 0 is
                // flagged as the first image.
                boolean isfrist = (i == 0 ? true : false);
                runOnUiThread(() -> rootAddImageView(bitmap, isfrist));
            }
        }).start();
    }

    private void rootAddImageView(Bitmap bitmap, boolean isFristImage) {
        ImageView imageView = new ImageView(this);
        // Width is fixed to the screen width and height wraps; with adjustViewBounds the height
        // follows the bitmap's shape, so a 540x960 bitmap on a 1080-wide screen ends up about 1920
        // tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(deviceWidth);
        mRootView.addView(imageView);
        if (isFristImage) {
            fristImage = imageView;
        }
    }

    private Bitmap getScaleBitmap(String path) {
        Bitmap bitmap;
        try {
            // Asks for about half the screen size, for example 540x960 on a 1080x1920 screen. The
            // fallback scales to half the screen width, keeping the photo's shape; a file that
            // cannot be decoded gives null.
            bitmap = Setting.imageEngine.getCacheBitmap(this,path, deviceWidth / 2, deviceHeight / 2);

        } catch (Exception e) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null)
                bitmap = Bitmap.createScaledBitmap(bitmap, deviceWidth / 2, deviceWidth / 2 * bitmap.getHeight() / bitmap.getWidth(), true);
        }
        return bitmap;
    }

    /**
     * 生成长图成功弹窗
     */
    final void showSuccessDialog(String path) {
        // tv_home only closes this screen. tv_file wraps the saved path in a one-item Photo list,
        // opens ScanViewActivity with it, then closes this screen and the dialog.
        int[] listenedItems = {R.id.tv_home, R.id.tv_file};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_see_file, listenedItems, false);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_home:
                    finish();
                    break;
                case R.id.tv_file:
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(new Photo("", path, 0, 0, 0, 0, ".png", 0));
                    Intent intent = new Intent(this, ScanViewActivity.class);
                    intent.putExtra("index", 1);
                    intent.putParcelableArrayListExtra("batch_photos", photos);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                    break;
            }
        });
        // Skips showing once the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
