/*
 * Exercises MyActivity under Robolectric through the calls the game makes: start-up wiring,
 * messages to Unity, restart and quit, runtime permissions and the privacy notice. Each test
 * starts a fresh activity and checks the results through shadows of the activity, dialogs, toasts
 * and the log. Exits are caught with Harness.exitStatus, and each one is expected to have status 0
 * and leave the activity finishing.
 */
package com.torvodex.wpzh;

import static com.torvodex.wpzh.Harness.exitStatus;
import static com.torvodex.wpzh.Harness.lastUnityMessage;
import static com.torvodex.wpzh.Harness.latestDialog;
import static com.torvodex.wpzh.Harness.start;
import static com.torvodex.wpzh.Harness.tap;
import static com.torvodex.wpzh.Harness.titleOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import channel.SDKManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Test
    public void startShowsUnityAndInitialisesTheSdks() {
        MyActivity activity = start();

        // Instance must be set during onCreate, because AdManager's callbacks reach the activity
        // only through it.
        assertSame(activity, MyActivity.Instance);
        assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
        // Initialisation of both SDKs is checked through its effects: appInfo is set and each
        // success line is logged under its tag.
        assertNotNull(SDKManager.appInfo);
        assertTrue(ShadowLog.getLogsForTag("sdkInit").stream().anyMatch(l -> l.msg.equals("Init success")));
        assertTrue(ShadowLog.getLogsForTag("adInit").stream().anyMatch(l -> l.msg.equals("ok")));
        // show works here without an init call, so start must already have given ToastUtil a
        // context.
        ToastUtil.show("title", "ready");
        assertEquals("ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelNameAndCallsToUnity() {
        MyActivity activity = start();

        assertEquals("xiaomi", activity.getChannelName());
        assertEquals("ok call..", activity.u3dCallAndroid("hello"));
        // u3dCallAndroid returns at once and also sends a fixed test message to the sdk_mgr
        // object.
        assertEquals("sdk_mgr.OnSdkCallTest: http://www.sample-blog.example", lastUnityMessage());
        // callU3DFunc uses the method name as given, while callU3DFuncJson sends to OnSdkCallJson
        // and wraps the name and argument as fuc and arg.
        activity.callU3DFunc("OnPlain", "x");
        assertEquals("sdk_mgr.OnPlain: x", lastUnityMessage());
        activity.callU3DFuncJson("adVideoPlayResult", "0");
        assertEquals("sdk_mgr.OnSdkCallJson: {\"fuc\":\"adVideoPlayResult\",\"arg\":\"0\"}", lastUnityMessage());
    }

    @Test
    public void restartFinishesAndStartsItsOwnIntent() {
        // The extra shows that Restart relaunches with the launch intent itself, extras kept.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("level", 3);
        MyActivity activity = Robolectric.buildActivity(MyActivity.class, launch).setup().get();

        activity.Restart();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("level", 0));
    }

    @Test
    public void quitEndsTheProcessWithStatusZero() {
        MyActivity activity = start();
        // quitApp and the SDK manager's exit both leave the activity finishing and exit with
        // status 0.
        assertEquals(0, exitStatus(activity::quitApp));
        assertTrue(activity.isFinishing());

        MyActivity other = start();
        assertEquals(0, exitStatus(() -> SDKManager.getInstance().exit(other)));
        assertTrue(other.isFinishing());
    }

    @Test
    public void permissionsAreRequestedThenTheCallbackRuns() {
        // Both permissions are expected to be missing at start, since Robolectric grants none
        // unless told to.
        String[] missing = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        MyActivity older = start();
        older.requestPermission(null);
        assertArrayEquals(missing, shadowOf(older).getLastRequestedPermission().requestedPermissions);

        MyActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        int[] calls = {0};
        activity.checkAndRequestPermissions(() -> calls[0]++);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(missing, request.requestedPermissions);
        // The callback waits for the user's answer, so nothing runs before
        // onRequestPermissionsResult.
        assertEquals(0, calls[0]);

        // Granting on the application first matters, because the next check then sees both
        // permissions as held.
        shadowOf(activity.getApplication()).grantPermissions(missing);
        activity.onRequestPermissionsResult(request.requestCode, missing,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, calls[0]);

        // Everything is granted now: the next check runs the callback at once, asking nothing.
        activity.checkAndRequestPermissions(() -> calls[0]++);
        assertEquals(2, calls[0]);
        assertSame(request, shadow.getLastRequestedPermission());
    }

    @Test
    public void privacyNoticeAgreeIsRememberedAndRefuseExits() {
        MyActivity activity = start();
        int[] calls = {0};

        // The first call shows the notice and holds back the callback until agree is tapped.
        activity.alertUserAgreement(() -> calls[0]++);
        assertEquals("隐私声明提醒", titleOf(latestDialog()));
        assertEquals(0, calls[0]);
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, calls[0]);

        int shown = ShadowDialog.getShownDialogs().size();
        // The agreement is kept in the userAgreementResult preferences, so this second call runs
        // the callback without a dialog.
        activity.alertUserAgreement(() -> calls[0]++);
        assertEquals(2, calls[0]);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Clearing those preferences brings the notice back; refusing it then exits with status 0,
        // and the callback never runs.
        activity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).edit().clear().commit();
        activity.alertUserAgreement(() -> calls[0]++);
        assertEquals(0, exitStatus(() -> tap(AlertDialog.BUTTON_NEGATIVE)));
        assertEquals(2, calls[0]);
        assertTrue(activity.isFinishing());
    }
}
