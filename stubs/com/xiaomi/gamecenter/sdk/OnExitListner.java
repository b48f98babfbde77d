package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-centre SDK (see MiCommplatform): told how the exit dialog was answered. */
public interface OnExitListner {
    void onExit(int code);
}
