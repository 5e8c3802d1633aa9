/*
 * Moves one TextView between three states: loading and failed both show it, and hide removes it
 * from the layout. The failed flag set by showFailed is what lets a tap reach the retry listener.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import android.widget.TextView;

/**
 * The article screen's load state line: loading, or failed with a tap to retry; hidden once
 * the article shows.
 */
class LoadStateView {

    /** Told when the user taps the failed state. */
    interface RetryListener {
        void onRetry();
    }

    final TextView view;
    RetryListener retryListener;
    boolean failed;

    LoadStateView(TextView view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing in the loading or hidden state, or before a listener is set.
                if (failed && retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    void showLoading() {
        failed = false;
        view.setText(R.string.article_loading);
        view.setVisibility(View.VISIBLE);
    }

    void showFailed() {
        failed = true;
        view.setText(R.string.article_load_failed);
        view.setVisibility(View.VISIBLE);
    }

    void hide() {
        failed = false;
        // GONE, unlike INVISIBLE, also gives the line's space back to the layout.
        view.setVisibility(View.GONE);
    }
}
