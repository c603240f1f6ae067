/*
 * Checks that GPS location can be used before locating. If the GPS provider is off, it opens the
 * system location settings. On API 23 and above, it requests the location and phone-state
 * permissions while fine location is not yet granted. The two request codes let the calling
 * activity tell the permission result from the return from settings.
 */
package com.prisatro.basefoundation.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class LocationPermission {

    public static final int BAIDU_READ_PHONE_STATE = 1314;
    public static final int PRIVATE_CODE = 1315;


    /**
     * Returns true only when GPS is on and either the device is below API 23 or fine location is
     * granted; on false the caller must wait for the permission result (code 1314) or the settings
     * result (code 1315).
     */
    public static boolean judgeIsOpenLocation(Activity activity, LocationManager locationManager) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only index 1, ACCESS_FINE_LOCATION, is checked, yet all three entries are
                // requested together.
                if (ContextCompat.checkSelfPermission(activity, LOCATIONGPS[1]) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(activity, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                else
                    return true;
            } else
                return true;
        } else {
            Toast.makeText(activity.getApplicationContext(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(intent, PRIVATE_CODE);
        }
        // Reached after either the permission request or the settings screen has been started.
        return false;
    }

    private static String LOCATIONGPS[] = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };
}
