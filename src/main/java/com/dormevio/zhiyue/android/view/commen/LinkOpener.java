/*
 * Opens a link's address and title in the in-app browser. When given a callback, it first
 * registers an app-wide lifecycle watcher, which is removed when it fires or when the opening
 * activity is destroyed.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;

/**
 * Opens a link in the in-app browser and tells its callback once the link's screen has closed
 * and the opening screen is back.
 */
public class LinkOpener {

    public interface LinkCallback {
        void onClose();
    }

    public static void open(final Activity activity, LinkBvo link, final LinkCallback callback) {
        // A missing or blank address returns before anything is registered, so the callback is
        // never called.
        if (link == null || StringUtils.isBlank(link.getUrl())) {
            return;
        }
        if (callback != null) {
            // Registered before the browser starts so the opening activity's pause is seen: the
            // pause as the browser opens sets left, and the resume on return calls onClose.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                boolean left;

                public void onActivityPaused(Activity a) {
                    // Only the opening activity's pause counts; pauses of other activities leave
                    // the flag as it was.
                    left |= a == activity;
                }

                public void onActivityResumed(Activity a) {
                    if (a == activity && left) {
                        // Removed before the callback runs, so onClose fires at most once.
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        callback.onClose();
                    }
                }

                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        // Destroyed without a return: the watcher is dropped without calling
                        // onClose, so the application no longer holds it.
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }

                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity a) {
                }

                public void onActivityStopped(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }
        InternalBrowserLauncher.openUrl(activity, link.getUrl(), link.getTitle());
    }
}
