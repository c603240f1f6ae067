// Stand-in for the Baidu location SDK's LocationClient (not served by any registry). There is no
// positioning device behind it: start() reports, asynchronously on the main thread like the real
// client, one BDLocation of type TypeCriteriaException (no fix) to each registered listener. It
// never invents coordinates.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable reportNoFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
            for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * The option is only stored and never read, so a scan span of 1000 ms or more still gives a
     * single report here, where the real client keeps reporting at that interval until stop().
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(reportNoFix);
        handler.post(reportNoFix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(reportNoFix);
    }
}
