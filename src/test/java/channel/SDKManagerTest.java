/*
 * Drives the login and exit dialogs as the game would. Login waits for the agreement dialog, then
 * sends either the account's uid or an error to Unity as JSON nested in a string. Refusing the
 * agreement, or confirming the back-key exit, ends the process with status 0. The signed-in
 * account comes from the system property mi.account, which is cleared after each test so that no
 * test sees another's account.
 */
package channel;

import static com.torvodex.wpzh.Harness.exitStatus;
import static com.torvodex.wpzh.Harness.lastUnityMessage;
import static com.torvodex.wpzh.Harness.latestDialog;
import static com.torvodex.wpzh.Harness.start;
import static com.torvodex.wpzh.Harness.tap;
import static com.torvodex.wpzh.Harness.titleOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.torvodex.wpzh.MyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    private static final String RESULT = "sdk_mgr.OnSdkCallJson: {\"fuc\":\"sdkLoginResult\",\"arg\":";

    @After
    public void clearAccount() {
        // Without this, a later test that expects no account would still log in.
        System.clearProperty("mi.account");
    }

    @Test
    public void loginAfterAgreementSendsTheOpenIdAndSkipsTheDialogNextTime() {
        System.setProperty("mi.account", "1001:Tester");
        MyActivity activity = start();

        assertEquals("ok", activity.doSdkLogin("1"));
        assertEquals("用户协议和隐私声明", titleOf(latestDialog()));
        tap(AlertDialog.BUTTON_POSITIVE);
        // arg is itself a JSON string, so its inner quotes carry an extra escape; the openId 1001
        // is the uid part of 1001:Tester.
        String success = RESULT + "\"{\\\"openId\\\":\\\"1001\\\",\\\"error\\\":\\\"\\\"}\"}";
        assertEquals(success, lastUnityMessage());

        // Once agreed, a second login shows no new dialog and sends the same success message, so
        // the stale error set just before is not what goes out.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.setError("stale");
        activity.doSdkLogin("1");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(success, lastUnityMessage());
    }

    @Test
    public void loginWithoutAnAccountFails() {
        MyActivity activity = start();

        activity.doSdkLogin("1");
        tap(AlertDialog.BUTTON_POSITIVE);

        // Code 2 means no account; the same text shows as a toast and fills the error field.
        String error = "登录失败:code:2";
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT + "\"{\\\"error\\\":\\\"" + error + "\\\"}\"}", lastUnityMessage());
        activity.sdkLoginFinishNoOpenId();
        assertEquals(RESULT + "\"{\\\"error\\\":\\\"\\\",\\\"openId\\\":\\\"\\\"}\"}", lastUnityMessage());
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        MyActivity activity = start();

        activity.doSdkLogin("1");
        assertEquals(0, exitStatus(() -> tap(AlertDialog.BUTTON_NEGATIVE)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyExitsOnlyOnConfirm() {
        MyActivity activity = start();

        activity.onBackPressed();
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(0, exitStatus(() -> tap(AlertDialog.BUTTON_POSITIVE)));
        assertTrue(activity.isFinishing());
    }
}
