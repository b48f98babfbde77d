/*
 * Test helper that launches MyActivity through Robolectric's lifecycle, reads back the messages
 * logged under UnityPlayer.TAG, taps buttons on the latest alert dialog, and catches System.exit
 * by installing a security manager while one action runs.
 */
package com.torvodex.wpzh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the Unity game's part in the tests: starts the activity, taps dialogs, reads what reached Unity. */
public final class Harness {
    private Harness() {
    }

    public static MyActivity start() {
        // setup runs create, start and resume, so onCreate's initialisation is done when this
        // returns.
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // Messages come back in logging order, oldest first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String lastUnityMessage() {
        List<String> messages = unityMessages();
        // Returns null rather than throwing when nothing has reached Unity yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String titleOf(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    /** Taps a button of the latest dialog and runs what the tap posted. */
    public static void tap(int whichButton) {
        latestDialog().getButton(whichButton).performClick();
        // Idling the main looper runs the posted work before the caller asserts on its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final class ExitException extends SecurityException {
        final int status;

        ExitException(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /** Runs action with System.exit turned into an exception, and returns the exit status. */
    public static int exitStatus(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // Both checkPermission overloads allow everything, so only exit is intercepted and other
        // code runs as usual while this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitException(status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // Walks the cause chain so that an ExitException wrapped in another exception still
            // counts.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ExitException) {
                    return ((ExitException) cause).status;
                }
            }
            throw e;
        } finally {
            // Restores the previous manager after a return or a rethrow alike, so later tests run
            // without this one.
            System.setSecurityManager(old);
        }
        // Reached only when the action returned without calling System.exit.
        fail("the app did not exit");
        return -1;
    }
}
