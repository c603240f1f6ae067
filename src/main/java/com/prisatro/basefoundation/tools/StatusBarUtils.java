/*
 * Makes the status bar translucent on API 19 and above, then pushes ScrollView content down by the
 * status bar height so that content is not hidden under the bar. Both ScrollView methods share
 * padStatusBar. The padding only makes sense after setActivityTranslucent has let content run
 * under the bar.
 */
package com.prisatro.basefoundation.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

    /**
     * 状态栏透明（API 19 及以上），内容延伸到状态栏下面
     */
    public static void setActivityTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏透明时，LinearLayout 中的 ScrollView 顶部让出状态栏的高度
     */
    public static void linearScrollviewTranslucent(Activity activity, ScrollView scrollView, View decorView) {
        padStatusBar(activity, scrollView);
    }

    /**
     * 状态栏透明时，RelativeLayout 中的 ScrollView 顶部让出状态栏的高度
     */
    public static void relativeScrollviewTranslucent(Activity activity, ScrollView scrollView, View decorView) {
        padStatusBar(activity, scrollView);
    }

    private static void padStatusBar(Activity activity, ScrollView scrollView) {
        // Below API 19 the bar is never made translucent, so no padding is added.
        if (scrollView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        // Adds to the existing top padding, so a second call pads again: with a 24 px bar, 8 px of
        // padding becomes 32 px, then 56 px.
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop() + statusBarHeight,
                scrollView.getPaddingRight(), scrollView.getPaddingBottom());
    }

    /**
     * 状态栏高度（px），取不到时按 25dp 计算
     */
    private static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the framework dimen by name; an id of 0 means it was not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        // For example, at density 3 this gives 75 + 0.5, which is truncated to 75 px.
        return (int) (25 * resources.getDisplayMetrics().density + 0.5f);
    }
}
