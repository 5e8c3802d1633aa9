package com.dormevio.zhiyue.android.view.activity.presenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

/**
 * The header's refresh button and progress: while a load runs the progress shows in the
 * button's place.
 */
public class ActivityHost {

    ImageButton refreshButton;
    final ProgressBar progress;

    public ActivityHost(ImageButton refreshButton, ProgressBar progress) {
        this.refreshButton = refreshButton;
        this.progress = progress;
    }

    /** Attaches the refresh button, found after this helper was built. */
    public void setRefreshButton(ImageButton refreshButton) {
        this.refreshButton = refreshButton;
    }

    public void startRefresh() {
        if (refreshButton != null) {
            refreshButton.setVisibility(View.GONE);
        }
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void stopRefresh() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
