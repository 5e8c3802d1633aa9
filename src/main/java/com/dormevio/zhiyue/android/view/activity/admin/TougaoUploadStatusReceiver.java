/*
 * Tracks the upload of the clip being previewed and updates the preview screen to match. It acts
 * only on the UiUpdateService action, and only when the broadcast's clip id matches the activity's
 * clipId. Status 1 shows a sending banner. Status 2 shows success, hides the banner after three
 * seconds, adopts any new article id, finishes open ArticleForumActivity screens and reloads the
 * article. Status 3 hides the banner and shows the failed view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.upload.UploadIntentHelper;

import java.util.List;

class TougaoUploadStatusReceiver extends BroadcastReceiver {
    TougaoUploadStatusReceiver(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
        // Both the action and the clip id must match, so broadcasts for other clips are ignored.
        if (StringUtils.equals(intent.getAction(), "post.intent.action.UiUpdateService")
                && StringUtils.equals(activity.clipId, UploadIntentHelper.getClipId(intent))) {
            int feedType = UploadIntentHelper.getStatus(intent);
            // Logs the raw status under the uploadstat tag, including values that fall through to
            // the default case.
            LogUtils.d("uploadstat", feedType + "");
            switch (feedType) {
                case 1:
                    // The failed view from an earlier attempt is hidden before the sending banner
                    // is set up and shown.
                    activity.failedView.setVisibility(View.GONE);
                    activity.initStatusViews();
                    activity.statusText.setText("正在发送...");
                    activity.statusLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.initStatusViews();
                    // The banner stays visible here and UploadStatusHideRunnable hides it 3000
                    // milliseconds later. The runnable reaches statusLayout through this receiver.
                    activity.statusText.setText("发送成功");
                    (new Handler()).postDelayed(new UploadStatusHideRunnable(TougaoUploadStatusReceiver.this), 3000L);
                    // The article id is replaced only when the broadcast carries a non-blank one.
                    // Otherwise the reload below uses the id the activity already had.
                    if (StringUtils.isNotBlank(UploadIntentHelper.getArticleId(intent)))
                        activity.articleId = UploadIntentHelper.getArticleId(intent);
                    // Every ArticleForumActivity found on the ActivityStack is finished. A null or
                    // empty list skips this step.
                    List<Activity> activities = ActivityStack.getInstance().getActivities();
                    if (activities != null && activities.size() > 0) {
                        for (Activity tempActivity : activities) {
                            if (tempActivity instanceof ArticleForumActivity)
                                ((ArticleForumActivity) tempActivity).finish();
                        }
                    }
                    activity.reloadArticle(true);
                    break;
                case 3:
                    // Status views are set up here only while statusLayout is still null, so the
                    // hide below cannot hit a null layout.
                    if (activity.statusLayout == null)
                        activity.initStatusViews();
                    activity.statusLayout.setVisibility(View.GONE);
                    activity.failedView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    final TougaoPreviewActivity activity;
}
