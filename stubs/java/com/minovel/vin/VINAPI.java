// Stand-in for the native VIN OCR engine's JNI wrapper VINAPI (not served by any registry; the
// engine is a licensed native library). Kernel activation is always refused, so the scanner shows
// its own "OCR核心激活失败" path; nothing is ever recognised.
package com.minovel.vin;

import android.content.Context;

public class VINAPI {

    /** 内核激活失败: no licensed native engine is present. */
    public static final int ERROR_KERNEL_NOT_ACTIVATED = -1;
    /** 未识别到 VIN 码 */
    public static final int ERROR_NOT_RECOGNISED = 1;

    private static VINAPI vinInstance;

    private VINAPI() {
    }

    public static synchronized VINAPI getVinInstance() {
        if (vinInstance == null) {
            vinInstance = new VINAPI();
        }
        return vinInstance;
    }

    /** Always refuses activation: returns a non-zero error code. */
    public int initVinKernal(Context context) {
        return ERROR_KERNEL_NOT_ACTIVATED;
    }

    public void VinSetRecogParam(int param) {
    }

    public void VinSetROI(int[] borders, int width, int height) {
    }

    public int VinRecognizeNV21Android(byte[] nv21, int width, int height, char[] result, int resultLen,
                                       int[] rgbOut, int orientation) {
        return ERROR_NOT_RECOGNISED;
    }

    public String VinGetResult() {
        return "";
    }

    public int VinRecognizeImageFile(String imagePath) {
        return ERROR_NOT_RECOGNISED;
    }

    public void VinGetRecogImgData(int[] imgData) {
    }

    public void releaseKernal() {
    }
}
