package com.dormevio.zhiyue.android.view.commen;

/**
 * Told when a piece of work that the screen waits on starts and when it ends.
 */
public interface ProgressListener {
    void onStart();

    void onFinish();
}
