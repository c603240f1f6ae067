/*
 * Converts dp to px using the system display density.
 */
package com.prisatro.basefoundation.tools;

import android.content.res.Resources;

/**
 * 尺寸换算（使用系统 Resources 的屏幕密度，不需要 Context）
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
