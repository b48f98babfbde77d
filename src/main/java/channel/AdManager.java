package channel;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.torvodex.wpzh.MyActivity;

/**
 * Wraps the ad SDK's reward video. Like SDKManager, its results reach the activity through the
 * static MyActivity.Instance.
 */
public class AdManager {
    private static AdManager instance = null;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
        MimoSdk.init(context.getApplicationContext());
        Log.v("adInit", "ok");
    }

    /**
     * Loads the reward video for adID and shows it as soon as it is loaded. The earned reward is
     * reported by videoPlayFinish, a failure to load or show by videoPlayError.
     */
    public void loadRewardVideo(String adID) {
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.loadAd(adID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                rewardVideoAd.showAd(MyActivity.Instance, new RewardVideoAd.RewardVideoInteractionListener() {
                    @Override
                    public void onReward() {
                        MyActivity.Instance.videoPlayFinish();
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("rewardVideo", "closed");
                    }

                    @Override
                    public void onAdFailed(int code, String message) {
                        MyActivity.Instance.videoPlayError("广告播放失败:code:" + code + ":" + message);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                MyActivity.Instance.videoPlayError("广告加载失败:code:" + code + ":" + message);
            }
        });
    }
}
