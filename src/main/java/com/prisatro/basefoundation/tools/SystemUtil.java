/*
 * Opens the phone dialer and reports the device model, the OS version and the default language.
 */
package com.prisatro.basefoundation.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

/**
 * 系统信息与系统功能
 */
public class SystemUtil {

    /**
     * 打开拨号界面并填入号码（不直接拨出，不需要权限）
     */
    public static void callUpTelPhone(Activity activity, String phoneNum) {
        // ACTION_DIAL only fills in the number; the user still has to press call. Without a dialer
        // app, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        activity.startActivity(intent);
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 系统语言，如 "zh"
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
