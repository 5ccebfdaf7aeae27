/*
 * Saves bitmaps as PNG files named after the current time, either under the imagePath directory or
 * the app's files directory, reads image files back into bitmaps, and converts bitmaps to and from
 * Base64 text. The two path-returning writers build a name with getImageTimeName, write through
 * writeBitmapToFile, and hand back the path only when that write reports success.
 */
package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

	/**
	 * 根据bitmap生成一个文件
	 * @param filePath 路径
	 * @param bm bitmap
	 * @param quality 压缩率
	 */
	public static boolean writeBitmapToFile(String filePath, Bitmap bm,int quality) {

		// 保存为PNG格式，PNG是无损格式，会忽略压缩质量

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			// Creates imagePath whatever filePath is, including when filePath lies in the app's
			// files directory.
			File pathFile = new File(imagePath);
			if(!pathFile.exists()) {
				pathFile.mkdirs();
			}
			File file = new File(filePath);
			// Any existing file at the path is removed first so the new PNG takes its place.
			if (file.exists()) {
				file.delete();
			}
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			// compress reports a failed encoding by returning false, not by throwing, and that
			// value becomes the result.
			boolean written = bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
			bos.flush();
			return written;
		} catch (IOException e) {
			// Failures are logged and reported as false.
			e.printStackTrace();
			return false;
		} finally {
			try {
				// fos needs no separate close, since closing bos also closes the stream it wraps.
				if (bos != null) bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 以时间命名保存到外部存储目录
	 * @param bm
	 * @return 文件路径
	 */
	public static String writeBitmapToFile(Bitmap bm,int quality){
		String mPath=getImageTimeName();
		// The path is returned only when the write succeeded, else null.
		return writeBitmapToFile(mPath,bm,quality) ? mPath : null;
	}
	/**
	 * 以时间命名保存到应用内部目录
	 * @param bm
	 * @return 文件路径
	 */
	public static String writeBitmapToternerFile( Context mContext,Bitmap bm,int quality){
		String mPath=getImageTimeName(mContext);
		return writeBitmapToFile(mPath,bm,quality) ? mPath : null;
	}

	/**
	 * A relative, public and mutable path; reassigning it changes both the default save location
	 * and the directory writeBitmapToFile creates.
	 */
	public static String imagePath= "./sdcard/Screen/";
	/**
	 *  设置保存文件的路径和文件名
	 * @return
	 */
	public static String getImageTimeName() {
		return imagePath+"img_"+getDateToString()+".png";
	}

	public static String getImageTimeName(Context mContext) {
		// getFilesDir yields a path with no trailing slash, hence the leading slash before img_.
		return mContext.getFilesDir()+"/img_"+getDateToString()+".png";
	}
	/**
	 *  日期转字符串
	 * @return
	 */
	public static String getDateToString() {
		Date d = new Date(System.currentTimeMillis());
		// Names have one-second precision, so two saves in the same second get the same name and
		// the second save deletes and replaces the first file.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sf.format(d);
	}

	/**
	 * Icon convertIconToString
	 * @param bitmap
	 * @return
	 */
	public static String convertIconToString(Bitmap bitmap)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}

	/**
	 * String convertStringToIcon
	 * @param st
	 * @return
	 */
	public static Bitmap convertStringToIcon(String st)
	{
		// Any decoding error returns null, matching decodeByteArray's own null for bytes that are
		// not an image.
		try
		{
			byte[] bitmapArray;
			bitmapArray = Base64.decode(st, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	/*读取本地图片资源*/
	public static Bitmap openImage(String path) {
		Bitmap image = null;
		try {
			// A missing or unreadable file is logged and gives null, as does content decodeStream
			// cannot decode.
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
			image = BitmapFactory.decodeStream(bis);
			bis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}


}
