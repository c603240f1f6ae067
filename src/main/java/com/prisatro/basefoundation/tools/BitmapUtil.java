/*
 * Encodes a Bitmap into JPEG bytes held in memory.
 */
package com.prisatro.basefoundation.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * Bitmap 按 JPEG 压缩成字节流（quality 0~100），用于上传
     */
    public static byte[] bitmapToByteWithDocuFlow(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG is lossy and keeps no alpha channel; a lower quality gives a smaller array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }
}
