/*
 * Click handler that closes the host's dialog, between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final ArticleForumActivity.ActionHost host;

    DialogDismissClickListener(ArticleForumActivity.ActionHost actionHost) {
        this.host = actionHost;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The host's dialog field is read at click time, so whichever dialog the host holds then
        // is dismissed, not one fixed at construction.
        this.host.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
