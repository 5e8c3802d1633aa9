/*
 * Checks a post before it moves on: blank content shows the empty-post toast and reports onFailed,
 * anything else reports onSuccess. The title is not examined.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Checks a post before it goes to the preview: it needs some text.
 */
public class TougaoVerifier {

    /** Told whether the post may go on. */
    public interface Callback {
        void onSuccess();

        void onFailed();
    }

    final Activity activity;
    final Callback callback;

    public TougaoVerifier(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Exactly one callback fires on each call, and it fires synchronously on the caller's thread.
     */
    public void verify(String title, String content) {
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(activity, activity.getString(R.string.subject_post_empty));
            callback.onFailed();
        } else {
            callback.onSuccess();
        }
    }
}
