/*
 * Turns the text passed under FunctionCons.QRCODE_STRING into a QR code image sized 240 dp in
 * pixels and shows it with the text. The save button writes that bitmap to a date-named PNG under
 * Key.SAVE_PATH. initData fills the bitmap field and save reads it, so saving depends on encoding
 * having succeeded first.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.util.DensityUtils;
import com.dalbelix.wechat_creater.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 显示由 QRCODE_STRING 生成的二维码，可保存为 PNG（Key.SAVE_PATH 下）。
 */
public class QRcodePreviewActivity extends BaseActivity {
    /**
     * Assigned only when createQRCode returns. It stays null if encoding throws WriterException.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qrcode_preview;
    }

    @Override
    protected void initView() {
        setTitle("二维码");
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra(FunctionCons.QRCODE_STRING);
        ((TextView) findViewById(R.id.tv_qrcode_text)).setText(content);
        try {
            // Dp2Px turns the 240 dp size into pixels for this screen's density, so the code
            // appears the same physical size on every device.
            bitmap = EncodingHandler.createQRCode(content, DensityUtils.Dp2Px(mContext, 240));
            ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        File file = new File(Key.SAVE_PATH, "qrcode_" + ImageUtils.getDateToString() + ".png");
        // Makes the save directory first so FileOutputStream can create the file inside it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The toast shows the full path so the user can find the saved file.
            showToastShort("已保存到 " + file.getPath());
        } catch (IOException e) {
            showToastShort("保存失败");
        }
    }
}
