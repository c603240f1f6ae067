/*
 * Sets up process-wide services once, when the app process starts: the map SDK, a single location
 * service kept in a public field, and a push handler that opens the OBD warning page when a
 * notification is tapped. Other code reads the location service through the application object, so
 * it is non-null only after onCreate has run. The steps run in order: the map SDK first, then the
 * services that may depend on it.
 */
package com.belvotra.longcarbank;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.belvotra.longcarbank.pages.homepage.view.CJ_OBDWarnActity;
import com.belvotra.longcarbank.service.LocationService;
import com.umeng.message.NotificationClickHandler;
import com.umeng.message.PushAgent;

import java.util.Map;

/**
 * 应用入口：初始化百度地图 SDK、定位服务和友盟推送的通知点击处理。
 * CJ_BaiduMapManager 通过 ((BaseApplication) context.getApplicationContext()).locationService 取定位服务。
 */
public class BaseApplication extends Application {

    /** 百度定位服务（全局一个实例） */
    public LocationService locationService;

    @Override
    public void onCreate() {
        // The Application base setup must run before any SDK is given the application context.
        super.onCreate();

        // 百度地图 SDK 初始化，需在使用 MapView 之前调用
        SDKInitializer.initialize(getApplicationContext());

        // 定位服务
        locationService = new LocationService(getApplicationContext());

        // 友盟推送：点击通知打开OBD预警页，带上经销商ID(sourceId)和消息ID(msgId)；页面已打开时由其onNewIntent刷新
        PushAgent.getInstance(this).setNotificationClickHandler(new NotificationClickHandler() {
            // Runs when the user taps a push notification; the map holds the custom key/value
            // pairs sent with the message.
            @Override
            public void onNotificationClick(Context context, Map<String, String> extras) {
                Intent intent = new Intent(context, CJ_OBDWarnActity.class);
                // The callback's context need not be an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the push payload lacks either key, Map.get returns null and the page receives
                // a null extra, so the warning page must handle that case.
                intent.putExtra("sourceId", extras.get("sourceId"));
                intent.putExtra("msgId", extras.get("msgId"));
                context.startActivity(intent);
            }
        });
    }
}
