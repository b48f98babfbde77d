package com.torvodex.wpzh;

import android.app.AlertDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): launches MyActivity under Robolectric and plays the Unity game's part,
 * printing what reaches Unity. Not run by mvn test; the device account comes from -Dmi.account.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private int printed;

    @Test
    public void run() {
        MyActivity activity = Harness.start();
        System.out.println("getChannelName -> " + activity.getChannelName());
        System.out.println("u3dCallAndroid -> " + activity.u3dCallAndroid("hello"));
        printUnity();
        System.out.println("doSdkLogin -> " + activity.doSdkLogin("1") + ", tapping 同意");
        Harness.tap(AlertDialog.BUTTON_POSITIVE);
        printUnity();
        System.out.println("adVideoPlay -> " + activity.adVideoPlay("reward_1"));
        printUnity();
    }

    private void printUnity() {
        List<String> messages = Harness.unityMessages();
        for (String message : messages.subList(printed, messages.size())) {
            System.out.println("  Unity <- " + message);
        }
        printed = messages.size();
    }
}
