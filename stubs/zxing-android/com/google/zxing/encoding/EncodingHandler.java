// Stand-in for the zxing-android library's encoding.EncodingHandler, which Maven Central does not serve.
// Draws a QR code made by zxing core's QRCodeWriter into a square Bitmap.
package com.google.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class EncodingHandler {

    /** Black code on white, size x size pixels. */
    public static Bitmap createQRCode(String str, int size) throws WriterException {
        return draw(str, size, Color.BLACK, Color.WHITE);
    }

    /** Code in the given colour on a transparent ground, so it can be drawn over a picture. */
    public static Bitmap createQRCode(String str, int size, int color) throws WriterException {
        return draw(str, size, color, Color.TRANSPARENT);
    }

    private static Bitmap draw(String str, int size, int color, int ground) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, size, size, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? color : ground;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
