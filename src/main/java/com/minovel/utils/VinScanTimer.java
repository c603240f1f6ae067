/*
 * Repeating one-second timer: it calls the listener every second on the constructing thread's
 * Looper until the callback is removed.
 */
package com.minovel.utils;

import android.os.Handler;

public class VinScanTimer {
    Handler handler = new Handler();
    private CustomScanVinTimerListener mListener;
 
    Runnable runnable = new Runnable() {
        public void run() {
 
            // The runnable reposts itself before notifying the listener, so the timer keeps
            // running even if the listener throws.
            handler.postDelayed(this, 1000);
            mListener.startCustomScanvinTimerAction();
        }
    };
    
    
    //开始定时器
    public VinScanTimer(CustomScanVinTimerListener listener) {
    	mListener = listener;
        handler.postDelayed(runnable,1000);//每秒执行一次runnable.
    }
    
    //停止定时器
    public void removeScanVinRunnableCallBack()
    {
    	handler.removeCallbacks(runnable);
    }
    
    //定时回调接口
    public interface CustomScanVinTimerListener {
    	void startCustomScanvinTimerAction();
    }

}
