/*
 * Lets the user place a QR code for the string passed in the intent onto one of ten picture
 * backgrounds, then save the result to storage. initData reads the string and draws background 0,
 * and each tap on the horizontal thumbnail list redraws with the tapped index. The five arrays are
 * parallel and indexed by that position: thumbnail, full background, QR offset in dp, QR side
 * length in dp and QR colour. Drawing waits for a layout pass, and saving captures whatever the
 * image view shows at that moment.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.BottomImageAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.util.DensityUtils;
import com.dalbelix.wechat_creater.util.ImageUtils;
import com.dalbelix.wechat_creater.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 二维码美化页面
 *
 */
public class BeautifyQrcodeActivity extends BaseActivity {
    @BindView(R.id.rv_bottom_pic)
    RecyclerView rvBottomPic;
    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.bt_save)
    Button bt_save;

    private BottomImageAdapter adapter;
    private String result;

    /**
     * Thumbnails for the bottom list. getDatas copies them in order, so an adapter position is
     * also an index into every other array here.
     */
    private int[] images = {R.mipmap.dashu_s, R.mipmap.hh_s, R.mipmap.juhua_s, R.mipmap.qiang_s, R.mipmap.fangzhis,
            R.mipmap.qiqs, R.mipmap.xiangks, R.mipmap.panzis, R.mipmap.chanans, R.mipmap.apples};
    private int[] imageBgs = {R.mipmap.dashu, R.mipmap.hhh, R.mipmap.juhua, R.mipmap.qiang, R.mipmap.fangzi,
            R.mipmap.qiq, R.mipmap.ziangk, R.mipmap.panzhi, R.mipmap.chanan, R.mipmap.apple};
    /**
     * Top-left corner of the QR code inside each background, as {x, y} in dp. These are converted
     * to pixels when drawing.
     */
    private int[][] res_dimens = {
            {66, 100},
            {41, 56},
            {73, 75},
            {53, 132},
            {49, 91},
            {38, 42},
            {14, 45},
            {65, 68},
            {10, 13},
            {64, 77}};
    /**
     * Side length in dp of the QR code on each background. It sets both the size asked of the
     * encoder and the square the code is drawn into. For position 0, that square spans dp 66..146
     * across and 100..180 down.
     */
    private int[] widths = {80, 85, 79, 62, 108, 105, 149, 82, 100, 93};
    /**
     * Colour resource ids, resolved with getColor before encoding. Several backgrounds share one
     * colour.
     */
    private int[] colors = {R.color.qrcode_shu, R.color.qrcode_qiqiu, R.color.qrcode_shu, R.color.qrcode_zhiwen,
            R.color.qrcode_fangzi, R.color.qrcode_qiqiu, R.color.qrcode_shu, R.color.qrcode_panzi, R.color.qrcode_zhiwen, R.color.qrcode_apple};

    /**
     * Only initData reads this, so the first drawing uses background 0. Taps do not update it.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_butty_qrcode;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("美化二维码");
        initStatuBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvBottomPic.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Item clicks redraw with the tapped position, which indexes the parallel arrays.
        adapter = new BottomImageAdapter(mContext, getDatas(), new BottomImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                setQRcodeImage(position);
            }
        });
        rvBottomPic.setAdapter(adapter);
        bt_save.setOnClickListener(v -> {
                    savePicture();
                }
        );
    }

    /**
     * Saves what the image view shows through its drawing cache, so the file holds the background
     * with the QR code drawn in once a drawing has finished. Without the storage permission
     * nothing is written and a toast asks for it. A null path from ImageUtils means the write
     * failed.
     */
    private void savePicture() {
        imageView.setDrawingCacheEnabled(true);
        Bitmap bmp = imageView.getDrawingCache();
        if (PermissionUtils.checkPermission(mContext)) {
            String path = ImageUtils.writeBitmapToFile(bmp, 100);
            if (path == null) {
                showToastShort("保存失败");
                return;
            }
            // The media scanner broadcast makes the new file show up in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            sendBroadcast(intent);
            showToastShort("保存成功");
        } else {
            showToastShort("请先授予本应用读写手机相册权限");
        }
    }

    /**
     * Shows the background at once, then composites the QR code onto it in the layout callback.
     * position must be 0..9, or the array reads throw.
     */
    private void setQRcodeImage(int position) {
        //图标位置尺寸
        imageView.setImageResource(imageBgs[position]);
        // Drawing waits for layout because the drawing cache needs a measured view. The listener
        // is removed after the draw, or after a WriterException, which is reported.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap qrcode = null;
                try {
                    // The encoder is asked for a square of widths[position] dp in pixels, coloured
                    // with colors[position].
                    qrcode = EncodingHandler.createQRCode(result, DensityUtils.Dp2Px(mContext, widths[position]), getResources().getColor(colors[position]));
                    imageView.setDrawingCacheEnabled(true);
                    // Passing true to copy gives a mutable bitmap, which a Canvas needs to draw
                    // into.
                    Bitmap bitmap = imageView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                    // Draws onto a copy of the cached bitmap of the background, which is then set
                    // as the view's image (savePicture redraws the cache itself).
                    Canvas can = new Canvas(bitmap);
                    // Trims a twentieth of the height from each edge of the QR bitmap before it is
                    // drawn. For a 200 px code, the source rectangle is 10..190 on both axes,
                    // stretched over the whole destination square.
                    int borderWidth = qrcode.getHeight() / 20;
                    Rect from = new Rect(borderWidth, borderWidth, qrcode.getWidth() - borderWidth, qrcode.getHeight() - borderWidth);
                    Paint paint = new Paint();
                    paint.setColor(mContext.getResources().getColor(R.color.groupimageback));
                    // The destination square starts at res_dimens[position] and is
                    // widths[position] on each side, all converted from dp.
                    can.drawBitmap(qrcode, from, new Rect(DensityUtils.Dp2Px(mContext, res_dimens[position][0]), DensityUtils.Dp2Px(mContext, res_dimens[position][1]), DensityUtils.Dp2Px(mContext, res_dimens[position][0]) + DensityUtils.Dp2Px(mContext, widths[position]),
                            DensityUtils.Dp2Px(mContext, res_dimens[position][1]) + DensityUtils.Dp2Px(mContext, widths[position])), paint);
                    imageView.setImageBitmap(bitmap);
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (WriterException e) {
                    // On failure the plain background stays shown, so a later save writes the
                    // picture without a QR code.
                    e.printStackTrace();
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showToastShort("二维码生成失败");
                }
            }
        });
    }

    /**
     * Boxes the thumbnail ids into a list in array order for the adapter.
     */
    private List<Integer> getDatas() {
        List<Integer> mDatas = new ArrayList<>();
        for (int i : images) {
            mDatas.add(i);
        }
        return mDatas;
    }

    @Override
    protected void initData() {
        // The string to encode comes from the intent. It must be set before setQRcodeImage runs,
        // because its layout callback reads it.
        result = getIntent().getStringExtra(FunctionCons.QRCODE_STRING);
        setQRcodeImage(currentPosition);
    }
}
