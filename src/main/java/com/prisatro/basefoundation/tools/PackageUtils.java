/*
 * Reads this app's versionCode and versionName from its own PackageInfo.
 */
package com.prisatro.basefoundation.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息
 */
public class PackageUtils {

    /**
     * 版本号 versionCode；取不到时返回 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名 versionName；取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough, because the version fields are part of the basic PackageInfo.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package, so it is normally found; if it is not, the callers
            // fall back to 0 or "".
            return null;
        }
    }
}
