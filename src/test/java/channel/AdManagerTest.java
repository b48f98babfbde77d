/*
 * Checks that a reward-video request from the game answers "ok" at once and then reports the
 * outcome to Unity as one JSON message: the string "0" when the reward is earned, the load error
 * text otherwise.
 */
package channel;

import static com.torvodex.wpzh.Harness.lastUnityMessage;
import static com.torvodex.wpzh.Harness.start;
import static org.junit.Assert.assertEquals;

import com.torvodex.wpzh.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String RESULT = "sdk_mgr.OnSdkCallJson: {\"fuc\":\"adVideoPlayResult\",\"arg\":";

    @Test
    public void earnedRewardSendsZero() {
        MyActivity activity = start();

        assertEquals("ok", activity.adVideoPlay("reward_1"));
        assertEquals(RESULT + "\"0\"}", lastUnityMessage());
    }

    @Test
    public void failedLoadSendsTheErrorText() {
        MyActivity activity = start();

        // An empty ad id fails to load with code 2, and that code and message reach Unity inside
        // the error text.
        assertEquals("ok", activity.adVideoPlay(""));
        assertEquals(RESULT + "\"广告加载失败:code:2:empty ad id\"}", lastUnityMessage());
    }
}
