/*
 * Wraps the application's shared LocationService to get a position fix and report it to a listener
 * as latitude, longitude and address text. Calls go in order: setManagerListener, then
 * startBaiduMapLocation to fetch the service from BaseApplication and set high-accuracy bd09ll
 * options. Next, getBaiduMapLocationInformation starts the service and registers the callback, and
 * stopBaiduMapLocation runs when done. The anonymous BDAbstractLocationListener turns each
 * received fix into a call to either successBaiduMapAction or failureBaiduMapAction.
 */
package com.belvotra.longcarbank.pages.main.model;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.belvotra.longcarbank.BaseApplication;
import com.belvotra.longcarbank.service.LocationService;
import com.prisatro.basefoundation.tools.GeneralUtils;

import java.text.DecimalFormat;

public class CJ_BaiduMapManager {

    private Context mContext;

    private BaiduMapManagerListener managerListener;

    /**
     * Set only by startBaiduMapLocation, so that method must run before the start and stop methods
     * use this field.
     */
    private LocationService locService;

    public CJ_BaiduMapManager(Context context) {
        this.mContext = context;
    }

    public void setManagerListener(BaiduMapManagerListener managerListener) {
        this.managerListener = managerListener;
    }

    public void startBaiduMapLocation() {
        locService = ((BaseApplication) mContext.getApplicationContext()).locationService;
        LocationClientOption option = locService.getDefaultLocationClientOption();

        /**
         * 设置定位模式
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /**
         * 设置定位结果类型
         */
        option.setCoorType("bd09ll"); // 设置百度经纬度坐标系格式

        locService.setLocationOption(option);
    }

    public void getBaiduMapLocationInformation() {
        // The service is started first and the listener registered after; each fix the service
        // then delivers goes to mListener.
        locService.start();
        locService.registerListener(mListener);
    }

    public void stopBaiduMapLocation() {
        if (locService.registerListener(mListener)) {
            // 注销掉监听
            locService.unregisterListener(mListener);
        }
        locService.stop();
    }

    BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a location type of BDLocation.TypeServerError goes straight to the
            // failure callback.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                // Coordinates are formatted to six decimals, for example 116.4 becomes
                // "116.400000". A fix with no address string is reported as a failure even when it
                // has coordinates.
                DecimalFormat df = new DecimalFormat("0.000000");

                String longitudeStr = df.format(location.getLongitude());
                if (GeneralUtils.isNullOrZeroLenght(longitudeStr)) {
                    longitudeStr = "0.00";
                }
                String latitudeStr = df.format(location.getLatitude());
                if (GeneralUtils.isNullOrZeroLenght(latitudeStr)) {
                    latitudeStr = "0.00";
                }
                String addrStr = location.getAddrStr();
                if (GeneralUtils.isNullOrZeroLenght(addrStr)) {
                    managerListener.failureBaiduMapAction("请检查网络，未获取到定位！");
                } else
                    managerListener.successBaiduMapAction(latitudeStr, longitudeStr, addrStr);
            } else {
                managerListener.failureBaiduMapAction("请检查网络，未获取到定位！");
            }
        }
    };

    public interface BaiduMapManagerListener {

        /**
         * Arguments come latitude first, the reverse of the order in which the listener computes
         * them.
         */
        void successBaiduMapAction(String latitudeStr, String longitudeStr, String addrStr);

        void failureBaiduMapAction(String errorMsg);
    }
}
