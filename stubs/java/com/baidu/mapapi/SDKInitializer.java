// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): the replacement
// map view needs no native engine, key or network, so there is nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
