package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which can't be had here: init keeps the application context, and
 * RewardVideoAd plays its part without any ad network.
 */
public class MimoSdk {
    static Context appContext;

    public static void init(Context applicationContext) {
        appContext = applicationContext;
    }
}
