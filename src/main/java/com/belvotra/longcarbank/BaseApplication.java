package com.belvotra.longcarbank;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.belvotra.longcarbank.service.LocationService;

/**
 * 应用入口：初始化百度地图 SDK 和定位服务。
 * CJ_BaiduMapManager 通过 ((BaseApplication) context.getApplicationContext()).locationService 取定位服务。
 */
public class BaseApplication extends Application {

    /** 百度定位服务（全局一个实例） */
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();

        // 百度地图 SDK 初始化，需在使用 MapView 之前调用
        SDKInitializer.initialize(getApplicationContext());

        // 定位服务
        locationService = new LocationService(getApplicationContext());

        // ==== 友盟推送初始化（待补充：由负责推送的部分在此处添加注册和通知点击处理） ====
    }
}
