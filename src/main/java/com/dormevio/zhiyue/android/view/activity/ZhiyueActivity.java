/*
 * Gives the app's plain screens small shared helpers: itself as an Activity for helpers, toasts
 * from text or a string resource, a click guard that turns false once the screen is finishing, and
 * closing with a result code.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Base of the app's plain screens: itself as the activity its helpers take, and a short notice.
 */
public class ZhiyueActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    /** Shows message as a toast. */
    public void notice(String message) {
        ToastUtils.show(this, message);
    }

    /** A closing screen takes no more clicks. */
    public boolean isClickEnabled() {
        return !isFinishing();
    }

    /** Shows the string resource as a toast. */
    public void noticeRes(int resId) {
        notice(getString(resId));
    }

    /** Closes the screen with the result code. */
    public void finish(int resultCode) {
        // The result is set before finish so the caller receives this code.
        setResult(resultCode);
        finish();
    }
}
