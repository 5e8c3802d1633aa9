/*
 * Builds the intent for a tapped notification. A push with a non-blank article id opens that
 * article with its title, and anything else, including a null push, opens SplashActivity.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

/**
 * The screen a tapped notification opens: the pushed article's page, or the app from its start.
 */
public class NotificationIntentFactory {

    public static Intent createIntent(Context context, com.dormevio.zhiyue.android.model.meta.push.PushVO push, int columnType, int clipId) {
        Intent intent;
        // A push whose aid is blank falls to the splash branch; for example, aid "  " opens
        // SplashActivity with no extras.
        if (push != null && StringUtils.isNotBlank(push.getAid())) {
            intent = new Intent(context, ArticleForumActivity.class).putExtra("article_id", push.getAid())
                    .putExtra("title", push.getTitle()).putExtra("from_notification", true);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        // NEW_TASK is set on both branches because the context given may not be an activity, and
        // Android needs the flag for such starts.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
