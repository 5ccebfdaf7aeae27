/*
 * Loads the first photo with Glide on a background thread, applies the single edit chosen by the
 * page code, and stores the result in mBase on the UI thread. mBase then stays fixed: every redraw
 * copies it into mBitmap and, on the two text pages, paints the current input onto that copy, so
 * typing never stacks old text. Doodling draws straight into mBitmap. Saving writes mBitmap as a
 * PNG and then scans it into the media store.
 */
package com.tallaria.watercamera.picedit.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.tallaria.watercamera.utils.TimeUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片编辑：对 "batch_photos" 的第一张做 "photos_edit_page"(21~28) 所指的一种编辑，保存到 Key.SAVE_PATH。
 * 21 滤镜(黑白) 22 纹理 23 美化(亮度、对比度) 24 裁剪(居中正方形) 25 旋转 90° 26 水印 27 文字 28 涂鸦。
 * "text" 为文字的初始内容(海报标题)。
 */
public class WaterMarkActivity extends BaseActivity {
    /**
     * Indexed by page code minus 21, so codes 21 to 28 map to the eight titles.
     */
    private static final String[] TITLES = {"滤镜", "纹理", "美化", "裁剪", "旋转", "水印", "文字", "涂鸦"};
    /**
     * Page code from the intent; it defaults to 21, the grey filter, when the extra is absent.
     */
    private int mPage;
    /**
     * Edited image without overlay text; set once on the UI thread after loading.
     */
    private Bitmap mBase;
    /**
     * Displayed and saved bitmap, rebuilt from mBase on each redraw and drawn into directly by the
     * doodle.
     */
    private Bitmap mBitmap;
    private ImageView mImage;
    private EditText mText;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touch point in bitmap coordinates, joined to the next one by a stroke.
     */
    private float mLastX, mLastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_water_mark);
        mPage = getIntent().getIntExtra("photos_edit_page", 21);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[mPage - 21]);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_wm_save).setOnClickListener(v -> save());
        mImage = findViewById(R.id.iv_wm_photo);
        mText = findViewById(R.id.et_wm_text);
        // Only the watermark and text pages show the input, and every text change redraws from
        // mBase.
        if (mPage == 26 || mPage == 27) {
            mText.setVisibility(View.VISIBLE);
            // The watcher is added after setText, so the initial text is first painted by the
            // drawText call that runs once loading ends.
            mText.setText(getIntent().getStringExtra("text"));
            mText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    drawText();
                }
            });
        }
        // Doodle page: red strokes 8 pixels wide, fed by touches on the image view.
        if (mPage == 28) {
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(8);
            mImage.setOnTouchListener(this::doodle);
        }
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra("batch_photos");
        String path = photos.get(0).path;
        new Thread(() -> {
            Bitmap bm;
            try {
                // CENTER_INSIDE with a 1080x1920 target scales a larger image down to fit without
                // cropping; get() blocks, which is why this runs off the UI thread.
                bm = Glide.with(this).asBitmap().load(path).downsample(DownsampleStrategy.CENTER_INSIDE)
                        .submit(1080, 1920).get();
            } catch (Exception e) {
                // A load failure leaves mBase null, so drawText, doodle and save all do nothing.
                runOnUiThread(() -> ToastUtils.showShortToast("图片读取失败"));
                return;
            }
            // The edit also runs on the worker thread, so full-size pixel work stays off the UI
            // thread.
            Bitmap edited = edit(bm);
            runOnUiThread(() -> {
                mBase = edited;
                drawText();
            });
        }).start();
    }

    /**
     * Returns the edited bitmap for pages 21 to 25; on pages 26 to 28 the loaded bitmap passes
     * through unchanged, and the work happens in drawText or doodle.
     */
    private Bitmap edit(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        switch (mPage) {
            case 21: {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns each pixel grey and keeps its alpha.
                cm.setSaturation(0);
                return filter(src, cm);
            }
            case 22: {
                // A mutable copy lets the lines be drawn without touching the loaded bitmap.
                Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.argb(70, 255, 255, 255));
                p.setStrokeWidth(Math.max(2, w / 200f));
                // Spacing and stroke width scale with the image: for w = 1000 they are 40 and 5,
                // with floors of 8 and 2 for small images.
                float step = Math.max(8, w / 25f);
                Canvas c = new Canvas(out);
                // Starting at -h lets the 45-degree lines from (x, 0) to (x + h, h) also cross the
                // lower-left area, so the hatching covers every corner.
                for (float x = -h; x < w; x += step) {
                    c.drawLine(x, 0, x + h, h, p);
                }
                return out;
            }
            case 23: {
                // Contrast k = 1.2 about mid-grey plus 20 brightness: t = -0.2 * 128 + 20 = -5.6,
                // so a channel value of 128 becomes 153.6 - 5.6 = 148, and 0 clips to 0.
                float k = 1.2f, t = (1 - k) * 128 + 20;
                // Row-major 4x5 matrix: the first three rows scale R, G and B by k and add t, and
                // the last row leaves alpha as it is.
                return filter(src, new ColorMatrix(new float[]{k, 0, 0, 0, t, 0, k, 0, 0, t, 0, 0, k, 0, t, 0, 0, 0, 1, 0}));
            }
            case 24: {
                // Centred square of the shorter side: an 800x600 image crops to 600x600 starting
                // at x 100.
                int side = Math.min(w, h);
                return Bitmap.createBitmap(src, (w - side) / 2, (h - side) / 2, side, side);
            }
            case 25: {
                Matrix m = new Matrix();
                // A positive angle turns clockwise on screen; the result has w and h swapped.
                m.postRotate(90);
                return Bitmap.createBitmap(src, 0, 0, w, h, m, true);
            }
            default:
                return src;
        }
    }

    /**
     * Draws src through the colour matrix onto a fresh ARGB_8888 bitmap of the same size, leaving
     * src unchanged.
     */
    private static Bitmap filter(Bitmap src, ColorMatrix cm) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(src, 0, 0, p);
        return out;
    }

    /**
     * 显示的图 = 编辑后的图，水印/文字页再画上输入的文字
     */
    private void drawText() {
        if (mBase == null) return;
        // Always restarts from mBase, so any earlier text or strokes on mBitmap are dropped on
        // each call.
        mBitmap = mBase.copy(Bitmap.Config.ARGB_8888, true);
        String text = mText.getText().toString();
        if ((mPage == 26 || mPage == 27) && text.length() > 0) {
            int w = mBitmap.getWidth(), h = mBitmap.getHeight();
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (mPage == 26) {
                p.setColor(Color.argb(150, 255, 255, 255));
                // Watermark: translucent white text one twentieth of the width, right-aligned,
                // with a margin of one thirtieth of the width; for w 1080, that is 54-pixel text
                // anchored at x 1044 and baseline h - 36.
                p.setTextSize(w / 20f);
                p.setTextAlign(Paint.Align.RIGHT);
                new Canvas(mBitmap).drawText(text, w - w / 30f, h - w / 30f, p);
            } else {
                p.setColor(Color.RED);
                // Text page: red text one tenth of the width, centred horizontally, with its
                // baseline on the vertical middle, so the text sits just above centre.
                p.setTextSize(w / 10f);
                p.setTextAlign(Paint.Align.CENTER);
                new Canvas(mBitmap).drawText(text, w / 2f, h / 2f, p);
            }
        }
        mImage.setImageBitmap(mBitmap);
    }

    /**
     * Maps the touch from view coordinates into bitmap pixels with the inverse of the image
     * matrix, so strokes land under the finger whatever scaling the view applies.
     */
    private boolean doodle(View v, MotionEvent e) {
        if (mBitmap == null) return false;
        float[] p = {e.getX(), e.getY()};
        Matrix inverse = new Matrix();
        mImage.getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        // DOWN only records a start point; every later event, including UP, draws a segment from
        // the previous point.
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            new Canvas(mBitmap).drawLine(mLastX, mLastY, p[0], p[1], mPaint);
            // invalidate is enough because the view already shows mBitmap, which is drawn into in
            // place.
            mImage.invalidate();
        }
        mLastX = p[0];
        mLastY = p[1];
        // Returning true keeps the later events of the gesture coming.
        return true;
    }

    private void save() {
        if (mBitmap == null) return;
        File file = new File(Key.SAVE_PATH, "edit_" + TimeUtils.now() + ".png");
        // The parent folder under Key.SAVE_PATH is made first; the name carries TimeUtils.now().
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.showShortToast("保存失败");
            return;
        }
        // The scan runs after the stream closes, so the media store sees the complete file.
        MediaScannerConnectionUtils.refresh(this, file.getAbsolutePath());
        ToastUtils.showShortToast("已保存到相册");
        finish();
    }
}
