/*
 * Builds a stable device ID string by hashing fixed Build fields into a name-based UUID.
 */
package com.prisatro.basefoundation.tools;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备标识（登录参数 uuid）
 */
public class DeviceTokenUtil {

    /**
     * 由 Build 中的硬件/系统信息生成的伪唯一设备 ID，不需要任何权限，同一台设备上结果不变
     */
    public static String getUniquePsuedoDeviceID() {
        // The "|" separators keep field boundaries, so values that only shift between fields do
        // not produce the same text.
        String devInfo = Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE + "|"
                + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT;
        // A name-based (MD5, type 3) UUID: the same input always gives the same ID, so devices
        // with identical Build fields share one ID.
        return UUID.nameUUIDFromBytes(devInfo.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
