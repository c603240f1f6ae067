// Stand-in for Umeng's push SDK: the app's hook for a tapped notification (see PushAgent). Written from
// BaseApplication, its only caller: the SDK hands it the context and the message's extra fields.
package com.umeng.message;

import android.content.Context;

import java.util.Map;

public interface NotificationClickHandler {
    void onNotificationClick(Context context, Map<String, String> extras);
}
