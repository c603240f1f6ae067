/*
 * Returns the full physical screen height in pixels via getRealMetrics, which, unlike getMetrics,
 * includes the status and navigation bars.
 */
package com.minovel.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 获取屏幕真实高度（包含状态栏和虚拟导航栏）
 */
public class FullHeightUtils {

    /**
     * @return 屏幕真实高度，单位 px
     */
    public static int getHeightDpi(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
