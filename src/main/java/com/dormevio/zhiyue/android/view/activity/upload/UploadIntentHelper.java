/*
 * Builds and reads the upload status broadcast, keeping the action and extra names in one place so
 * that sender and receivers use the same keys.
 */
package com.dormevio.zhiyue.android.view.activity.upload;

import android.content.Intent;

/**
 * The upload status broadcast ("post.intent.action.UiUpdateService"): the clip posted to, the
 * status (1 sending, 2 sent, 3 failed) and the article made.
 */
public class UploadIntentHelper {

    public static final String ACTION = "post.intent.action.UiUpdateService";

    public static Intent build(String clipId, int status, String articleId) {
        return new Intent(ACTION).putExtra("clipId", clipId).putExtra("status", status).putExtra("articleId", articleId);
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra("clipId");
    }

    public static int getStatus(Intent intent) {
        // Returns 0 when the intent carries no status extra.
        return intent.getIntExtra("status", 0);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra("articleId");
    }
}
