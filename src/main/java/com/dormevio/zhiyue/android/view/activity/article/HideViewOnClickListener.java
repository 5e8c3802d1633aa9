/*
 * Click handler that hides the activity's closable view, between the click trace enter and exit
 * calls; this listener has no path that shows the view again. The view is read from the activity
 * at click time, so whichever one it holds then is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewOnClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    HideViewOnClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Hidden with GONE, so the view also gives up its layout space.
        this.activity.closableView.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
