/*
 * Wraps a TextView that serves as both status line and retry button. setStatus sets what it shows,
 * and its click handler turns a tap into a reload.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The loading / error view over a screen's content: while it shows after a failure, a tap on it
 * asks the reload listener to load again.
 */
public class ErrorViewHelper {

    /** Asked to load again. */
    public interface ReloadListener {
        void onReload();
    }

    final TextView view;
    boolean loading;

    public ErrorViewHelper(TextView view, final ReloadListener listener) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while loading. A tap switches to the loading state before
                // calling onReload, so repeated taps trigger only one reload until setStatus is
                // called again with loading false.
                if (!loading) {
                    setStatus(View.VISIBLE, true);
                    listener.onReload();
                }
            }
        });
    }

    /** Shows (View.VISIBLE) or hides the view; shown, it says loading or that a tap retries. */
    public void setStatus(int visibility, boolean loading) {
        this.loading = loading;
        view.setVisibility(visibility);
        view.setText(loading ? R.string.loading : R.string.load_retry);
    }
}
