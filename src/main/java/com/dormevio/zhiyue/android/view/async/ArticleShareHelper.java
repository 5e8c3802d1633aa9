/*
 * Holds only a callback interface: onBegin when an action starts, then handle with the exception
 * or the server's ActionMessage.
 */
package com.dormevio.zhiyue.android.view.async;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The callback of the app's posting and sharing actions.
 */
public class ArticleShareHelper {

    /** Told when the action starts and the server's answer, or the error. */
    public interface ShareResultCallback {
        void onBegin();

        void handle(Exception e, ActionMessage result);
    }
}
