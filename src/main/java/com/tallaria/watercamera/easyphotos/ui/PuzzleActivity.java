/*
 * Reads the photo list from the launching intent, composes the grid on a plain background thread,
 * then hands the finished bitmap to the UI thread, which both shows it and stores it in mPuzzle.
 * Saving reads mPuzzle, so a tap on save before composition ends does nothing. After a successful
 * write, the file is scanned into the media store and returned to the caller as a one-element
 * Photo list under EasyPhotos.RESULT_PHOTOS.
 */
package com.tallaria.watercamera.easyphotos.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbelix.wechat_creater.R;
import com.tallaria.watercamera.easyphotos.EasyPhotos;
import com.tallaria.watercamera.easyphotos.models.Setting;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 拼图：把图片按宫格(列数 = ceil(√n))居中裁成方块排成一张图，预览后保存到指定目录并通知媒体库。
 */
public class PuzzleActivity extends AppCompatActivity {
    public static final String EXTRA_PHOTOS = "keyOfPuzzlePhotos";
    public static final String EXTRA_DIR = "keyOfPuzzleSaveDir";
    public static final String EXTRA_PREFIX = "keyOfPuzzleSavePrefix";
    /**
     * Output width in pixels; the height follows from the row count.
     */
    private static final int SIZE = 1080;
    /**
     * Pixel gap around the edge and between cells.
     */
    private static final int GAP = 6;

    /**
     * Set only on the UI thread once composition ends; null until then.
     */
    private Bitmap mPuzzle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_puzzle);
        ImageView imageView = findViewById(R.id.iv_ep_puzzle);
        findViewById(R.id.tv_ep_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_ep_save).setOnClickListener(v -> save());

        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        // Decoding and drawing run off the UI thread; the view and the field are touched only
        // inside runOnUiThread.
        new Thread(() -> {
            Bitmap puzzle = compose(photos);
            runOnUiThread(() -> {
                mPuzzle = puzzle;
                imageView.setImageBitmap(puzzle);
            });
        }).start();
    }

    private Bitmap compose(ArrayList<Photo> photos) {
        int n = photos.size();
        // For 5 photos, cols = ceil(2.236) = 3, and rows = (5 + 2) / 3 = 2 by integer ceiling
        // division.
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / cols;
        // Width left after cols + 1 gaps, split evenly: with 3 columns, (1080 - 24) / 3 = 352.
        int cell = (SIZE - GAP * (cols + 1)) / cols;
        // Height is a leading gap plus one cell and one gap per row: 2 rows of 352 give 6 + 2 *
        // 358 = 722.
        Bitmap out = Bitmap.createBitmap(SIZE, GAP + rows * (cell + GAP), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < n; i++) {
            Bitmap bm;
            try {
                // A photo that fails to load is skipped and its cell stays white; later photos
                // keep their grid positions because i still advances.
                bm = Setting.imageEngine.getCacheBitmap(this, photos.get(i).path, cell, cell);
            } catch (Exception e) {
                continue;
            }
            // The source square is the largest centred square: a 400x300 image gives side 300, sx
            // 50 and sy 0.
            int side = Math.min(bm.getWidth(), bm.getHeight());
            int sx = (bm.getWidth() - side) / 2, sy = (bm.getHeight() - side) / 2;
            // Cells fill row by row: index 4 with 3 columns lands at column 1, row 1.
            int x = GAP + (i % cols) * (cell + GAP), y = GAP + (i / cols) * (cell + GAP);
            canvas.drawBitmap(bm, new Rect(sx, sy, sx + side, sy + side), new Rect(x, y, x + cell, y + cell), null);
        }
        return out;
    }

    private void save() {
        if (mPuzzle == null) return;
        File dir = new File(getIntent().getStringExtra(EXTRA_DIR));
        File file = new File(dir, getIntent().getStringExtra(EXTRA_PREFIX) + System.currentTimeMillis() + ".png");
        // The directory is made before the stream opens; if creation fails, opening the stream
        // throws and the catch below reports it.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            mPuzzle.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning happens only after the stream has closed without error.
        MediaScannerConnectionUtils.refresh(this, file.getAbsolutePath());
        Toast.makeText(this, "已保存到相册", Toast.LENGTH_SHORT).show();
        ArrayList<Photo> result = new ArrayList<>();
        // Width is SIZE and height is the composed height, matching the bitmap written;
        // file.length() is read after the stream closed.
        result.add(new Photo(file.getName(), file.getAbsolutePath(), System.currentTimeMillis(), SIZE,
                mPuzzle.getHeight(), file.length(), "image/png", 0));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, result));
        finish();
    }
}
