/*
 * Click handler for the article menu. While the activity is still loading the article it shows a
 * wait message; otherwise it shows the activity's menu popup.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleMenuClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The popup is only shown once loadingArticle is false. During loading the click produces
        // only the message.
        if (activity.loadingArticle)
            activity.showMessage("正在获取文章请稍后");
        else
            activity.menuPopup.show();
        NBSEventTraceEngine.onClickEventExit();
    }

    ArticleMenuClickListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }
}
