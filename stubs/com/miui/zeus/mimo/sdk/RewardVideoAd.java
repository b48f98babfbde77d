package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's reward video (see MimoSdk): it loads by ad id, failing with a code and
 * message for an empty id or before init; once loaded it shows at once, reporting the reward and
 * the close.
 */
public class RewardVideoAd {
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_EMPTY_AD_ID = 2;
    public static final int ERROR_NOT_LOADED = 3;

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
        void onReward();

        void onAdClosed();

        void onAdFailed(int code, String message);
    }

    private String loadedAdId;

    public void loadAd(String adId, RewardVideoLoadListener listener) {
        if (MimoSdk.appContext == null) {
            listener.onAdLoadFailed(ERROR_NOT_INIT, "sdk not initialised");
        } else if (adId == null || adId.isEmpty()) {
            listener.onAdLoadFailed(ERROR_EMPTY_AD_ID, "empty ad id");
        } else {
            loadedAdId = adId;
            listener.onAdLoadSuccess();
        }
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (loadedAdId == null) {
            listener.onAdFailed(ERROR_NOT_LOADED, "no ad loaded");
            return;
        }
        loadedAdId = null;
        listener.onReward();
        listener.onAdClosed();
    }
}
