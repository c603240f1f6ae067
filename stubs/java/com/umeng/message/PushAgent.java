// Stand-in for Umeng's push SDK (com.umeng.umsdk:push 6.0.1 is served only as an AAR whose classes fail
// Robolectric's bytecode verification and need Umeng's common SDK and push servers, which can't be had here).
// A plain stand-in: it keeps each alias per type in memory, logs what it does and reports success, and hands a
// tapped notification's extras to the click handler that the app registered.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();
    private NotificationClickHandler clickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        Log.i("PushAgent", "setAlias " + type + "=" + alias);
        // The callback runs at once on the caller's thread with success, where the real SDK
        // answers asynchronously after asking its push server.
        callBack.onMessage(true, "alias set");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean had = alias.equals(aliases.get(type));
        if (had) aliases.remove(type);
        Log.i("PushAgent", "deleteAlias " + type + "=" + alias);
        callBack.onMessage(had, had ? "alias deleted" : "alias not found");
    }

    public void setNotificationClickHandler(NotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /** The entry the SDK calls when the user taps one of its notifications. */
    public void handleNotificationClick(Context context, Map<String, String> extras) {
        Log.i("PushAgent", "notification click " + extras);
        if (clickHandler != null) clickHandler.onNotificationClick(context, extras);
    }
}
