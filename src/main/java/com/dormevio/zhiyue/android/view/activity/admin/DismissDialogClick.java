/*
 * Click listener that passes its dialog to the holder's dismissDialog, so closing goes through the
 * holder rather than calling dismiss directly. The call sits between the same enter and exit trace
 * calls as the other listeners.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClick implements View.OnClickListener {

    final TougaoPreviewActivity.ArticleActionHandler holder;
    final Dialog dialog;

    DismissDialogClick(TougaoPreviewActivity.ArticleActionHandler holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        holder.dismissDialog(dialog);
        NBSEventTraceEngine.onClickEventExit();
    }
}
