/*
 * Converts bitmaps to and from Base64-encoded PNG text, and decodes image files downsampled toward
 * a target size to limit memory use. The file decoder reads the image bounds first, derives a
 * sample factor from them, then decodes; getHeadBitmap runs it with a 35 dp square target.
 */
package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.jwenfeng.library.pulltorefresh.util.DisplayUtil;

import java.io.ByteArrayOutputStream;

public class BitmapAndStringUtils {




    /**
     * Icon convertIconToString
     * @param bitmap
     * @return
     */
    public static String convertIconToString(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the full image is encoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        // Base64.DEFAULT wraps the output into lines; convertStringToIcon decodes with the same
        // flag.
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    /**
     * String convertStringToIcon
     * @param st
     * @return
     */
    public static Bitmap convertStringToIcon(String st)
    {
        Bitmap icon=null;
        // Malformed Base64 throws inside decode and is caught, giving null; decodeByteArray itself
        // returns null when the bytes are not an image.
        try
        {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            icon =	BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        catch (Exception e)
        {
            icon=null;
        }
        return icon;
    }

    /**
     * 图片压缩 防止OOM
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,int reqHeight) {
        int inSampleSize = 1;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Example: a 4000x3000 image with a 1000x1000 target gives widthRatio 4 and heightRatio 3,
        // and the smaller, 3, is used; an image already within both limits keeps 1.
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int heightRatio = Math.round((float) outHeight / (float) reqHeight);
            int widthRatio = Math.round((float) outWidth / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    //    按目标尺寸采样解码图片 防止OOM
    public static Bitmap getDecodeBitmapFromFile(String filePath,
                                                 int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // While this flag is set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second decode, otherwise it would again return only the
        // bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap getHeadBitmap(Context mContext,String mPath) {
        // 35 dp is converted to pixels for both sides, so the head image is sampled down toward
        // that square.
        return BitmapAndStringUtils.getDecodeBitmapFromFile(mPath, DisplayUtil.dp2Px(mContext,35),DisplayUtil.dp2Px(mContext,35));
    }
}
