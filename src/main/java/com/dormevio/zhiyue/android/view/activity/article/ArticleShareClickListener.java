/*
 * Click handler for the share button that picks between two share paths on the activity. It first
 * applies the same loading guard that the menu and like listeners use.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleShareClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (activity.loadingArticle)
            activity.showMessage("正在获取文章请稍后");
        else
        if (activity.article.getShareExtScore() == 1) {
            if (activity.article.getUrls() != null && StringUtils.isNotBlank(activity.article.getUrls().getShareUrl()))
                activity.shareWithUrls();
            else
                activity.shareArticle();
        } else {
            activity.shareArticle();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    ArticleShareClickListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }
}
