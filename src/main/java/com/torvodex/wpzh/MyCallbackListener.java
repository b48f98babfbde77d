package com.torvodex.wpzh;

/**
 * Implemented by the Unity game; the app calls it back once a permission or agreement step is done.
 */
public interface MyCallbackListener {
    void call();
}
