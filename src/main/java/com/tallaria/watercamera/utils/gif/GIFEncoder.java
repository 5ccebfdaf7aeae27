/*
 * Writes an animated GIF to a buffered file stream. start writes the header, the screen size taken
 * from init's bitmap and a looping application extension, then adds that bitmap as frame one. Each
 * addFrame writes a delay block, an image descriptor with its own palette and LZW data, and finish
 * writes the trailer and closes the stream. Each frame is reduced to 12-bit color bins, the most
 * frequent bins become its palette, and the indices are compressed with a hashed string table.
 * writeLzw, writeCode, writeByte and flushBlock share the bit and block buffer fields.
 */
package com.tallaria.watercamera.utils.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * GIF89a 编码器：循环播放；每帧一个 256 色局部调色板(按 12 位色统计取最常见的 256 种颜色)，LZW 压缩。
 * 用法：setFrameRate → init(第一帧) → start(路径) → addFrame(其余各帧) → finish。
 * 所有帧按第一帧的大小输出。
 */
public class GIFEncoder {
    /**
     * Prime-sized open-addressing table for LZW strings; 5003 slots hold the at most 3838 codes
     * (258 to 4095) with room left for probing.
     */
    private static final int HASH_SIZE = 5003;

    /**
     * The default of 50 hundredths is 0.5 s per frame.
     */
    private int mDelay = 50; // 1/100 秒
    private Bitmap mFirst;
    private int mWidth;
    private int mHeight;
    private OutputStream mOut;

    // LZW 输出状态
    private final byte[] mBlock = new byte[255];
    private int mBlockLen;
    /**
     * Pending bits not yet written, least significant first; mBitCount says how many of them are
     * valid.
     */
    private int mBitBuf;
    private int mBitCount;

    public void setFrameRate(float fps) {
        // fps 10 gives 10 and fps 3 gives round(33.33) = 33.
        mDelay = Math.round(100f / fps);
    }

    /**
     * 第一帧，决定 GIF 的宽高
     */
    public void init(Bitmap first) {
        // Kept so start can write it as frame one; its size fixes the size of every frame.
        mFirst = first;
        mWidth = first.getWidth();
        mHeight = first.getHeight();
    }

    /**
     * 创建文件，写文件头和第一帧
     */
    public boolean start(String path) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            mOut = new BufferedOutputStream(new FileOutputStream(file));
            mOut.write("GIF89a".getBytes());
            // Logical screen width and height, written little-endian.
            writeShort(mWidth);
            writeShort(mHeight);
            // The background index and aspect ratio bytes are also 0.
            mOut.write(new byte[]{0, 0, 0}); // 无全局调色板
            // Application extension: introducer 0x21, label 0xFF and block size 11 for the
            // NETSCAPE2.0 identifier that follows.
            mOut.write(new byte[]{0x21, (byte) 0xFF, 11});
            mOut.write("NETSCAPE2.0".getBytes());
            // A 3-byte sub-block with id 1 and a little-endian loop count of 0, then the
            // terminator.
            mOut.write(new byte[]{3, 1, 0, 0, 0}); // 无限循环
            // Relies on init having set mFirst and the size.
            return addFrame(mFirst);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean addFrame(Bitmap bitmap) {
        // Returns false before start and after finish, since both leave mOut null.
        if (mOut == null) return false;
        try {
            Bitmap frame = bitmap.getWidth() == mWidth && bitmap.getHeight() == mHeight
                    ? bitmap : Bitmap.createScaledBitmap(bitmap, mWidth, mHeight, true);
            int[] pixels = new int[mWidth * mHeight];
            frame.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
            // 768 bytes hold 256 RGB triples; entries stay 0 (black) when fewer colors appear.
            byte[] palette = new byte[768];
            byte[] indexed = quantize(pixels, palette);
            // 图形控制扩展：延时
            mOut.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(mDelay);
            // Transparent index 0, unused because the flag is off, then the block terminator.
            mOut.write(new byte[]{0, 0});
            // 图像描述符 + 局部调色板(256 色)
            mOut.write(0x2C);
            // The frame sits at left 0, top 0 and covers the whole screen.
            writeShort(0);
            writeShort(0);
            writeShort(mWidth);
            writeShort(mHeight);
            // 0x87 means a local color table is present, with no interlace and no sort, and size
            // field 7, i.e. 2^(7+1) = 256 entries.
            mOut.write(0x87);
            mOut.write(palette);
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean finish() {
        if (mOut == null) return false;
        try {
            // Trailer byte; because mOut is nulled in finally, later calls return false even if
            // close failed.
            mOut.write(0x3B);
            mOut.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            mOut = null;
        }
    }

    /**
     * 取 12 位色中出现最多的 256 种(取各自像素平均色)作调色板，每种 12 位色映射到最近的调色板颜色
     */
    private static byte[] quantize(int[] pixels, byte[] palette) {
        // The 4096 bins are 16 levels each of red, green and blue from the top 4 bits; the sums
        // let each bin average its real colors.
        int[] count = new int[4096];
        long[] sum = new long[4096 * 3];
        for (int p : pixels) {
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            // Color (0xAB, 0x12, 0xF0) lands in bin 0xA00 | 0x10 | 0xF = 0xA1F.
            int bin = (r >> 4) << 8 | (g >> 4) << 4 | (b >> 4);
            count[bin]++;
            sum[bin * 3] += r;
            sum[bin * 3 + 1] += g;
            sum[bin * 3 + 2] += b;
        }
        Integer[] bins = new Integer[4096];
        for (int i = 0; i < 4096; i++) bins[i] = i;
        // Sorted by descending count; the object sort is stable, so ties keep bin order.
        Arrays.sort(bins, (a, b) -> count[b] - count[a]);
        int n = 0;
        int[] pr = new int[256], pg = new int[256], pb = new int[256];
        // Stops at 256 entries or at the first empty bin, so n is the number of distinct bins
        // capped at 256.
        for (; n < 256 && count[bins[n]] > 0; n++) {
            int bin = bins[n], c = count[bin];
            // Each palette entry is the mean of the real pixels in its bin, not the bin's center.
            pr[n] = (int) (sum[bin * 3] / c);
            pg[n] = (int) (sum[bin * 3 + 1] / c);
            pb[n] = (int) (sum[bin * 3 + 2] / c);
            palette[n * 3] = (byte) pr[n];
            palette[n * 3 + 1] = (byte) pg[n];
            palette[n * 3 + 2] = (byte) pb[n];
        }
        byte[] map = new byte[4096];
        for (int bin = 0; bin < 4096; bin++) {
            if (count[bin] == 0) continue;
            // Scales each 0..15 level back to 0..255 with *17, so level 10 gives 170.
            int r = (bin >> 8) * 17, g = ((bin >> 4) & 15) * 17, b = (bin & 15) * 17;
            int best = 0, bestDist = Integer.MAX_VALUE;
            // Every used bin takes the palette entry nearest by squared RGB distance.
            for (int i = 0; i < n; i++) {
                int dr = r - pr[i], dg = g - pg[i], db = b - pb[i];
                int dist = dr * dr + dg * dg + db * db;
                if (dist < bestDist) {
                    bestDist = dist;
                    best = i;
                }
            }
            map[bin] = (byte) best;
        }
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Builds the same bin straight from the pixel's bits: bits 20-23 for red, 12-15 for
            // green and 4-7 for blue.
            indexed[i] = map[((p >> 20) & 15) << 8 | ((p >> 12) & 15) << 4 | ((p >> 4) & 15)];
        }
        return indexed;
    }

    /**
     * LZW 压缩(最小码长 8，码长 9~12 位，码表满 4096 时发清除码重来)，按 255 字节子块写出
     */
    private void writeLzw(byte[] data) throws IOException {
        // With minimum code size 8, codes 0-255 are literals, 256 is clear and 257 ends the data,
        // so new strings start at 258.
        final int clear = 256, eoi = 257;
        int[] hashKey = new int[HASH_SIZE];
        int[] hashCode = new int[HASH_SIZE];
        Arrays.fill(hashKey, -1);
        // Codes start 9 bits wide because 258 needs 9 bits.
        int codeSize = 9, next = eoi + 1;
        mBlockLen = 0;
        mBitBuf = 0;
        mBitCount = 0;
        // The minimum code size byte, written before the sub-blocks.
        mOut.write(8);
        writeCode(clear, codeSize);
        // The first index starts the current string; a bitmap always has at least one pixel.
        int prefix = data[0] & 0xFF;
        for (int i = 1; i < data.length; i++) {
            int c = data[i] & 0xFF;
            // A string is its prefix code plus its next byte: prefix 300 followed by index 7 gives
            // key 300<<8|7 = 76807.
            int key = prefix << 8 | c;
            // Linear probing from key mod 5003 until the key or an empty slot is found.
            int h = key % HASH_SIZE;
            while (hashKey[h] != -1 && hashKey[h] != key) h = (h + 1) % HASH_SIZE;
            // A known string is extended and nothing is written yet.
            if (hashKey[h] == key) {
                prefix = hashCode[h];
                continue;
            }
            // For an unknown string, the code of its longest known prefix is written.
            writeCode(prefix, codeSize);
            // The width grows once the next code no longer fits, e.g. 9 to 10 bits when next
            // reaches 512, and stops at 12.
            if (next >= (1 << codeSize) && codeSize < 12) codeSize++;
            if (next < 4096) {
                hashKey[h] = key;
                hashCode[h] = next++;
            } else {
                // When the table is full, a clear code is written at the current width, the table
                // is emptied, and coding restarts at 9 bits and code 258.
                writeCode(clear, codeSize);
                Arrays.fill(hashKey, -1);
                codeSize = 9;
                next = eoi + 1;
            }
            // The byte that broke the match starts the next string.
            prefix = c;
        }
        // Writes the last pending string, then the end code after the same width check.
        writeCode(prefix, codeSize);
        if (next >= (1 << codeSize) && codeSize < 12) codeSize++;
        writeCode(eoi, codeSize);
        // The remaining fewer than 8 bits go into one last byte, zero-padded in the high bits.
        if (mBitCount > 0) writeByte(mBitBuf & 0xFF);
        flushBlock();
        // A zero-length sub-block ends the image data.
        mOut.write(0);
    }

    private void writeCode(int code, int size) throws IOException {
        // Codes are packed least significant bit first above the pending bits; 7 pending bits plus
        // 12 new ones fit in an int.
        mBitBuf |= code << mBitCount;
        mBitCount += size;
        while (mBitCount >= 8) {
            writeByte(mBitBuf & 0xFF);
            // Drops the 8 bits just written.
            mBitBuf >>>= 8;
            mBitCount -= 8;
        }
    }

    private void writeByte(int b) throws IOException {
        mBlock[mBlockLen++] = (byte) b;
        // A full 255-byte block is written at once, so no sub-block exceeds the GIF limit.
        if (mBlockLen == 255) flushBlock();
    }

    private void flushBlock() throws IOException {
        // An empty buffer writes nothing, so an extra call cannot emit a zero-length block that
        // would end the data early.
        if (mBlockLen == 0) return;
        mOut.write(mBlockLen);
        mOut.write(mBlock, 0, mBlockLen);
        mBlockLen = 0;
    }

    private void writeShort(int v) throws IOException {
        // GIF stores 16-bit values little-endian, so 300 (0x012C) is written as 0x2C, then 0x01.
        mOut.write(v & 0xFF);
        mOut.write((v >> 8) & 0xFF);
    }
}
