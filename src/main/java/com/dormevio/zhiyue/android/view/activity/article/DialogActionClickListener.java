/*
 * Click handler that hands its dialog to the host's onDialogAction, between the click trace enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogActionClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ArticleForumActivity.ActionHost host;

    DialogActionClickListener(ArticleForumActivity.ActionHost actionHost, Dialog dialog) {
        this.host = actionHost;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The dialog captured at construction is passed, not the host's current dialog field, so
        // the action applies to the dialog this listener was made for.
        this.host.onDialogAction(this.dialog);
        NBSEventTraceEngine.onClickEventExit();
    }
}
