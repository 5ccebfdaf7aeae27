/*
 * Copies one file to a destination path, creating any missing parent folders first, and reports
 * the outcome as a boolean instead of throwing.
 */
package com.tallaria.watercamera.utils.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 复制文件，目标目录不存在时先创建
     *
     * @return 成功返回 true
     */
    public static boolean doCopyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        // getParentFile is null for a bare file name, so folders are only made when the
        // destination has a directory part.
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            // read returns -1 only at end of stream, and each pass writes just the n bytes read,
            // so a short last chunk is not padded.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
