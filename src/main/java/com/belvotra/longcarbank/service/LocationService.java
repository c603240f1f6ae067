/*
 * Wraps one Baidu LocationClient so callers can configure, start and stop location fixes and
 * attach listeners to it. The client is created in the constructor with a lazily built default
 * option already applied, so start() works even if no option is ever set. start, stop and
 * setLocationOption share a lock, and each checks isStarted first, so repeated calls do nothing.
 * Listener registration goes straight to the client and skips null listeners.
 */
package com.belvotra.longcarbank.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务封装：由 BaseApplication 创建一个实例，CJ_BaiduMapManager 通过它定位。
 * 使用顺序：getDefaultLocationClientOption → setLocationOption → start → registerListener，
 * 结束时 unregisterListener → stop。
 */
public class LocationService {

    /**
     * Created once in the constructor and never replaced, so every listener and option change
     * applies to this same client.
     */
    private final LocationClient client;

    /**
     * Built on first call to getDefaultLocationClientOption and then reused, so edits made by a
     * caller change the cached default itself.
     */
    private LocationClientOption mOption;

    /**
     * Serialises the isStarted check with the following start, stop or setLocOption so two threads
     * cannot both see "not started" and start twice.
     */
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            client = new LocationClient(locationContext);
            // Applying the default option here means a bare start() already yields a
            // high-accuracy, single-shot fix with address.
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * 注册定位监听
     * @return 监听不为空并已注册时返回 true
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数，定位中时先停止，新参数在下次 start 时生效
     * @return 参数不为空并已设置时返回 true
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
        return true;
    }

    /**
     * 默认定位参数：高精度、百度经纬度坐标(bd09ll)、需要地址、打开 GPS、只定位一次(scanSpan 0)
     * 返回同一个对象，调用方修改后需通过 setLocationOption 设置才生效
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(0);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            // Skipping start when already started keeps repeated start() calls from restarting an
            // ongoing location request.
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
