/*
 * Converts a camera NV21 frame into an int array of opaque ARGB pixels. Each pixel takes its own Y
 * byte plus the V/U pair shared by its 2x2 block, applies fixed-point YUV-to-RGB math and clamps
 * each channel to 0–255. The input must hold at least width*height*3/2 bytes.
 */
package com.minovel.utils;

/**
 * 相机预览帧 NV21(YUV420SP) 转 ARGB_8888 像素数组
 */
public class NV21ToARGBUtil {

    /**
     * NV21: width*height 个 Y 值，之后每 2x2 像素共用一组交错的 V、U 值。
     *
     * @return width*height 个 ARGB 像素，逐行排列，可直接用于 Bitmap.createBitmap
     */
    public int[] convertYUV420_NV21toARGB8888(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            // One chroma row serves two pixel rows; for a 640x480 frame, row 5 uses the
            // interleaved row starting at 307200 + 2*640.
            int uvRowStart = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = nv21[row * width + col] & 0xff;
                // Clearing the low bit maps both columns of a pair to the same V/U pair; for
                // example, column 5 reads V at offset 4 and U at offset 5.
                int uvIndex = uvRowStart + (col & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                // BT.601 full range, coefficients scaled by 1024
                int r = y + ((1436 * v) >> 10);
                // Each constant is a coefficient times 1024, and >> 10 divides it back out; for
                // example, 1436/1024 ≈ 1.402.
                int g = y - ((352 * u + 731 * v) >> 10);
                int b = y + ((1815 * u) >> 10);
                argb[row * width + col] = 0xff000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
