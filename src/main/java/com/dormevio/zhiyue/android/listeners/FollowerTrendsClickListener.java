/*
 * Opens the posts list for the current user when the follower-trends row is tapped, between the
 * enter and exit calls of the tracing hooks.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowerTrendsClickListener implements View.OnClickListener {

    FollowerTrendsViewHolder holder;
    Context context;

    FollowerTrendsClickListener(FollowerTrendsViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Without an application model the tap is ignored rather than starting an activity with no
        // user id.
        if (model != null) {
            // The cast requires the context to be an Activity, since the list is started from it;
            // the string and integer arguments are passed as fixed values.
            ArticlePostsListActivity.start((Activity) context,
                    model.getUserId(), "103",
                    101);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
