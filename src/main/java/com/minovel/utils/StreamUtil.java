/*
 * Saves recognition bitmaps as full-quality JPEG files named with a prefix and a millisecond
 * timestamp. Both methods return the absolute path, or "" on failure. saveBitmapFile2 rotates a
 * copy by 90° clockwise, delegates to saveBitmapFile and frees the copy.
 */
package com.minovel.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 识别结果图片保存工具
 */
public class StreamUtil {

    /**
     * 保存图片为 JPEG，文件名为 前缀_时间戳.jpg
     *
     * @param bitmap  图片
     * @param dirPath 保存目录
     * @param prefix  文件名前缀，如 "VIN"、"VIN_Y"
     * @return 保存的文件路径，失败返回 ""
     */
    public String saveBitmapFile(Bitmap bitmap, String dirPath, String prefix) {
        // Millisecond precision keeps two saves within the same second from overwriting each
        // other; Locale.US keeps the digits ASCII on every device.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        // The directory is not created here; if it does not exist, opening the stream throws and
        // the method returns "".
        File file = new File(dirPath, prefix + "_" + timeStamp + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 竖屏识别时使用：相机帧是横向的，截取的区域图先顺时针旋转 90° 再保存
     *
     * @return 保存的文件路径，失败返回 ""
     */
    public String saveBitmapFile2(Bitmap bitmap, String dirPath, String prefix) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // For example, a 1000x200 region becomes a 200x1000 bitmap; passing filter=true smooths
        // the resampling.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        String path = saveBitmapFile(rotated, dirPath, prefix);
        // Only the rotated copy is recycled, so the caller's bitmap stays usable.
        if (rotated != bitmap) {
            rotated.recycle();
        }
        return path;
    }
}
