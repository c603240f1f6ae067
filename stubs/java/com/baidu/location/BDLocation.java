// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one location
// result. The replacement LocationClient has no positioning device, so it only ever reports
// TypeCriteriaException (no fix) with no coordinates and no address.
package com.baidu.location;

public class BDLocation {

    /** 无法定位: no fix could be obtained. */
    public static final int TypeCriteriaException = 62;
    /** 服务端定位失败. */
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
