/*
 * An interface whose every method is an empty default, so an implementer overrides only the calls
 * its caller makes; showLoading and hideLoading just forward to onStart and onFinish.
 */
package com.dormevio.zhiyue.android.view.commen;

/**
 * Shows and hides a screen's progress while something loads. The screens name the two calls
 * either way; an implementer writes the pair its caller makes.
 */
public interface ProgressListener {
    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void onStart() {
    }

    default void onFinish() {
    }

    /**
     * Forwards to onStart, so an implementer that overrides only onStart still reacts to
     * showLoading.
     */
    default void showLoading() {
        onStart();
    }

    default void hideLoading() {
        onFinish();
    }
}
