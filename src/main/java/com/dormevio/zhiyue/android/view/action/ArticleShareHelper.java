/*
 * Holds only the callback interface that article actions use to signal their start and then to
 * pass back either an exception or the server's message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Actions on an article run from its screen, and how they report back.
 */
public class ArticleShareHelper {

    /** Told when the action starts and of its result (an exception, or the server's message). */
    public interface ShareResultCallback {
        void onBegin();

        void handle(Exception e, ActionMessage result);
    }
}
