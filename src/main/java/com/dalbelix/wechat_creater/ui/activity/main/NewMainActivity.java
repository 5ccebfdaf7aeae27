/*
 * Home screen that routes each tapped tile either straight to a tool screen or through a picker,
 * whose result onActivityResult turns into the next screen. Edit-tool taps record the chosen tool
 * in page before opening the picker, and onActivityResult reads it back when code 102 returns, so
 * the two must stay paired. Video picks take a second hop: onActivityResult resolves the picked
 * item to a file path and posts it as an EventStrings, and eventBus maps the event type to the
 * video tool. The back key needs two presses within two seconds to end the process.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.easyphotos.EasyPhotos;
import com.tallaria.watercamera.easyphotos.models.Setting;
import com.tallaria.watercamera.models.EventStrings;
import com.tallaria.watercamera.picedit.marker.WaterMarkActivity;
import com.tallaria.watercamera.picedit.poster.PosterListActivity;
import com.tallaria.watercamera.ui.MakeGifActivity;
import com.tallaria.watercamera.utils.GlideEngine;
import com.tallaria.watercamera.videoedit.VideoBackRunActivity;
import com.tallaria.watercamera.videoedit.VideoCutActivity;
import com.tallaria.watercamera.videoedit.VideoSpeedActivity;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.ui.activity.other.ActivationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.JigsawActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivity;
import com.dalbelix.wechat_creater.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. Each tool tile opens a screen directly or opens the photo picker first. Picker
 * results come back under request codes 102 (edit tools), 103 (puzzle) and 105 (long stitch); the
 * video picker's under the video tool's event type (1, 3, 4 or 6).
 */
public class NewMainActivity extends BaseActivity {

    /**
     * Filled by NewMainActivity_ViewBinding from R.id.banner; that lookup throws if the layout
     * lacks the id, and unbind sets this field back to null.
     */
    @BindView(R.id.banner)
    Banner mBanner;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.titlebackground3);
       initBanner();
    }

    /**
     * Shows one fixed local image through GlideImageLoader. The list holds the resource id as an
     * Integer, which is why it is raw-typed. The click listener is empty, so tapping the banner
     * does nothing.
     */
    private void initBanner(){
        mBanner.setImageLoader(new GlideImageLoader());
        List images = new ArrayList<>();
        images.add(R.mipmap.banner);
        mBanner.setImages(images);
        mBanner.setOnBannerListener(position -> {
        });
        // The 2000 ms page delay only has an effect once more than one image is in the list.
        mBanner.setDelayTime(2000);
        mBanner.start();
    }

    @Override
    protected void initData() {

    }

    /**
     * Edit tool chosen by the last edit-tile tap: 21 filter, 22 texture, 23 beautify, 24 crop, 25
     * spin, 26 watermark, 27 text, 28 graffiti. It is passed on as photos_edit_page when request
     * 102 returns. Only edit taps set it, so it keeps its last value across other taps, and it
     * starts at 0.
     */
    private int page;
    /**
     * These ids must match the views bound in NewMainActivity_ViewBinding. img_login reaches the
     * default branch and does nothing.
     */
    @OnClick({R.id.iv_set, R.id.tv_calculator, R.id.tv_cphb, R.id.tv_wycjt, R.id.tv_ewm, R.id.tv_dxzh,
            R.id.tv_pingtu, R.id.tv_changpingtu, R.id.img_login, R.id.iv_activation,
           R.id.tv_ewmmh,R.id.tv_img_filter,R.id.tv_img_texture,R.id.tv_img_beautify,
            R.id.tv_img_crop,R.id.tv_img_spin,R.id.tv_img_watermark,R.id.tv_img_text,R.id.tv_img_graffiti,
            R.id.tv_video_gif,R.id.tv_video_speed,R.id.tv_video_back,R.id.tv_video_cut})
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens PersonActivity with PAGE as the string "1", not an int, so the receiver has to
            // read it with getStringExtra.
            case R.id.iv_set:
                Intent intent = new Intent(this, PersonActivity.class);
                intent.putExtra("PAGE", "1");
                startActivity(intent);
                break;
            // Up to 9 photos. The picker's own puzzle menu is off because onActivityResult passes
            // the selection to startPuzzleWithPhotos itself.
            case R.id.tv_pingtu://选择图片
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(9)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(103);

                break;
            // Long stitch: up to 5 photos, returned under 105 and handed to JigsawActivity.
            case R.id.tv_changpingtu://选择图片
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(5)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(105);
                break;
            case R.id.iv_activation://激活码
                startActivity(new Intent(this, ActivationCodeActivity.class));
                break;
            case R.id.tv_calculator://计算器
                startActivity(new Intent(this, CaculaterActivity.class));
                break;

            case R.id.tv_cphb:
                startActivity(new Intent(this, PosterListActivity.class));
                break;
            case R.id.tv_wycjt:
                startActivity(new Intent(this, WebScreenSetActivity.class));
                break;
            case R.id.tv_ewm:
                startActivity(new Intent(this, QCodeActivity.class));
                break;
            // Opens the same QCodeActivity as tv_ewm; the QRCODE_TYPE extra set to true is the
            // only thing that sets this entry apart.
            case R.id.tv_ewmmh:
                Intent beautifyIntent = new Intent(this, QCodeActivity.class);
                beautifyIntent.putExtra(FunctionCons.QRCODE_TYPE, true);
                startActivity(beautifyIntent);
                break;
            case R.id.tv_dxzh:
                startActivity(new Intent(this, UpperCaseTransfromActivity.class));
                break;
            // Each of the eight edit tiles sets page and then opens the same picker (up to 100
            // photos, code 102). The cases differ only in the page value, and page has to be set
            // before the picker result comes back.
            case R.id.tv_img_filter: //滤镜
                page = 21;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_texture://纹理
                page = 22;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_beautify://美化
                page = 23;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.tv_img_crop: //裁剪
                page = 24;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.tv_img_spin:
                page = 25;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);


                break;
            case R.id.tv_img_watermark:
                page = 26;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.tv_img_text:
                page = 27;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.tv_img_graffiti:
                page = 28;
                EasyPhotos.createAlbum(this,
                        true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lanlarix.chat_create_shot.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            // The video tools use the system picker over external video media, and the request
            // code doubles as the tool's event type. A code must stay at or below 6 to reach the
            // video branch of onActivityResult, and it must match a case in eventBus to open a
            // tool.
            case R.id.tv_video_gif: //做动图
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.tv_video_speed: //视屏变速
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 3);
                break;
            case R.id.tv_video_back: //视屏倒放
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 4);
                break;
            case R.id.tv_video_cut: //视屏裁剪
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 6);
                break;
            default:
                break;
        }
    }

    /**
     * Time in ms of the last back press that armed the exit. It starts at 0, so the first press
     * always arms the exit instead of ending the process.
     */
    long exittime;

    @Override
    public void onBackPressed() {
        // Example: a press at t=10,000 stores 10,000 and shows the toast. A press at 11,500 gives
        // 1,500 < 2,000 and exits. A press at 12,000 gives exactly 2,000, so it re-arms and shows
        // the toast again.
        if (System.currentTimeMillis() - exittime >= 2000) {
            exittime = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次退出");
        } else System.exit(0);
    }

    /**
     * Runs on the main thread, so starting an activity here is allowed wherever the event was
     * posted from. Only "event_jump" is acted on; its value is the video path and its type selects
     * the tool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventStrings event) {
        if (event == null) return;
        if (event.getEvent() == null) return;
        if (event.getEvent().equals("event_jump")) {
            String path = event.getValue();
            Intent intent = null;
            // Types 1, 3, 4 and 6 match the video request codes. Any other type leaves intent
            // null, and the event is dropped.
            switch (event.getType()) {
                case 1: //做动图
                    intent = new Intent(NewMainActivity.this, MakeGifActivity.class);
                    break;
                case 6: //视屏裁剪
                    intent = new Intent(NewMainActivity.this, VideoCutActivity.class);
                    break;
                case 3: //视屏变速
                    intent = new Intent(NewMainActivity.this, VideoSpeedActivity.class);
                    break;
                case 4: //视屏倒放
                    intent = new Intent(NewMainActivity.this, VideoBackRunActivity.class);
                    break;

            }
            if (intent != null) {
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the screen without any action.
        if (RESULT_OK == resultCode) {
            // Read before the request code is checked so the photo branches share the list; the
            // video branch ignores it.
            ArrayList resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (requestCode == 102) {
                Intent intent = new Intent(this, WaterMarkActivity.class);
                intent.putParcelableArrayListExtra("batch_photos", resultPhotos);
                // page holds whatever the last edit-tile tap set.
                intent.putExtra("photos_edit_page",page);
                startActivity(intent);

            } else if (requestCode == 103) {
                // A single pick is duplicated so the puzzle gets two entries, e.g. [A] becomes [A,
                // A]; two or more photos pass unchanged. The puzzle's own result returns under
                // 104, which matches no branch here and is ignored.
                if (resultPhotos.size() == 1) resultPhotos.add(resultPhotos.get(0));
                EasyPhotos.startPuzzleWithPhotos(this,
                        resultPhotos,
                        Key.SAVE_PATH, "puzzle", 104, false, GlideEngine.getInstance());

            } else if (requestCode == 105) {
                // Same duplication as for 103, so JigsawActivity always receives at least two
                // entries.
                if (resultPhotos.size() == 1) resultPhotos.add(resultPhotos.get(0));
                Log.e("TAGxx", "选择图片：" + resultPhotos.size());
                Intent intent = new Intent(this, JigsawActivity.class);
                intent.putParcelableArrayListExtra("keyOfPuzzleFiles", resultPhotos);
                // Set here because JigsawActivity is started with plain startActivity rather than
                // through EasyPhotos.
                Setting.imageEngine = GlideEngine.getInstance();
                startActivity(intent);
            } else if (requestCode <= 6) {
                // The picked video's file path goes to eventBus, which opens the tool.
                Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                // Only the first row is read, and column 0 is DATA, the single projected column.
                // If the query yields null or no row, no event is posted and no tool opens.
                if (cursor != null && cursor.moveToFirst()) {
                    EventBus.getDefault().post(new EventStrings("event_jump", cursor.getString(0), requestCode));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
