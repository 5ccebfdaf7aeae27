/*
 * A simple scan-and-generate screen. One button opens the camera scanner, and the scanned text
 * comes back into the text box. The other button encodes the box's text into a 300-pixel QR bitmap
 * and shows it in the image view.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.encoding.EncodingHandler;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class QRCodeSetActivity extends BaseActivity {

    EditText editText;
    ImageView imageView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qrcode_set;
    }

    @Override
    protected void initView() {
        editText = findViewById(R.id.et_qrcode);
        imageView = findViewById(R.id.imageView11);
        findViewById(R.id.button2).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intent, 1);
        });
        findViewById(R.id.button3).setOnClickListener(view -> {
            try {
                // Empty text does nothing and shows no message.
                if (!editText.getText().toString().isEmpty()) {
                    // 300 is passed to EncodingHandler as the bitmap size; an encoding failure
                    // shows the failure toast.
                    Bitmap bitmap = EncodingHandler.createQRCode(editText.getText().toString(), 300);
                    imageView.setImageBitmap(bitmap);
                }

            } catch (WriterException e) {
                e.printStackTrace();
                showToastShort("二维码生成失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same check as in QCodeActivity: result code 161 with request code 1, and the text is
        // read from the "qr_scan_result" extra.
        if (resultCode == 161 && data != null) {
            if (requestCode == 1) {
                Bundle bundle = data.getExtras();
//写入扫码结果到输入框
                editText.setText(bundle.getString("qr_scan_result"));
            }
        }
    }

    @Override
    protected void initData() {

    }
}
