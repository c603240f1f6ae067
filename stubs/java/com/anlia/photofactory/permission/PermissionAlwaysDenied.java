// Stand-in for the PhotoFactory library's PermissionAlwaysDenied (not served by any registry):
// the callback shape for permanently denied permissions, and an Executor that opens the app's
// permission settings.
package com.anlia.photofactory.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public class PermissionAlwaysDenied {

    public interface Action {
        void onAction(Context context, List<String> deniedPermissions, Executor executor);
    }

    public static class Executor {

        private final Context context;

        public Executor(Context context) {
            this.context = context;
        }

        /** 打开应用详情页，让用户手动授权 */
        public void toSetting() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
