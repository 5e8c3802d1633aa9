/*
 * Click handler for the like button. While the article is loading it shows a wait message;
 * otherwise it hands the click to the activity's onLikeClick, with a LikeResultCallback that
 * applies the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (activity.loadingArticle)
            activity.showMessage("正在获取文章请稍后");
        else
            activity.onLikeClick(activity.getActivity(), new LikeResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

    LikeClickListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }
}
