package com.dormevio.zhiyue.android.view.commen;

/**
 * Shows and hides a screen's progress while something loads.
 */
public interface ProgressListener {
    void showProgress();

    void hideProgress();
}
