package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

/**
 * Stand-in for the Xiaomi game-centre SDK, which can't be had here. Init keeps the app info,
 * onUserAgreed records consent, miLogin signs in the device's account (the system property
 * "mi.account", as "uid:nickname") and miAppExit asks with a plain dialog.
 */
public class MiCommplatform {
    public static final int LOGIN_OK = 0;
    public static final int LOGIN_NOT_READY = 1;
    public static final int LOGIN_NO_ACCOUNT = 2;
    public static final int EXIT_CONFIRM = 10001;
    public static final int EXIT_CANCEL = 10002;

    private static MiCommplatform instance;
    private MiAppInfo appInfo;
    private boolean userAgreed;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        getInstance().appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<>(), 0);
    }

    public void requestPermission(Activity activity) {
        // No device permissions to ask for here.
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null || !userAgreed) {
            listener.finishLoginProcess(LOGIN_NOT_READY, null);
            return;
        }
        String account = System.getProperty("mi.account", "");
        if (account.isEmpty()) {
            listener.finishLoginProcess(LOGIN_NO_ACCOUNT, null);
            return;
        }
        String[] parts = account.split(":", 2);
        listener.finishLoginProcess(LOGIN_OK, new MiAccountInfo(parts[0], parts.length > 1 ? parts[1] : ""));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRM))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCEL))
                .show();
    }
}
