/*
 * Filters clicks by time, keeping lastClickTime separately for each listener instance.
 */
package com.prisatro.basefoundation.utility;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击的点击监听：同一个监听对象在上次有效点击后 1000 毫秒内的点击被忽略，
 * 有效点击交给 onMultiClick 处理。
 */
public abstract class ButtonOnMultiClick implements View.OnClickListener {

    // 两次有效点击之间的最短间隔（毫秒）
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    // 上次有效点击的时间，-1 表示还没有点击过
    private long lastClickTime = -1;

    public abstract void onMultiClick(View view);

    @Override
    public void onClick(View view) {
        // uptimeMillis is monotonic, so changes to the wall clock cannot block clicks.
        long curClickTime = SystemClock.uptimeMillis();
        // If the last valid click was at 5000 ms, a click at 5800 is dropped and one at 6000
        // passes; dropped clicks do not move the window.
        if (lastClickTime < 0 || curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(view);
        }
    }
}
