/*
 * Click listener on the action grid adapter that forwards any click to actionCallback.cancel(), no
 * matter which view was clicked. The call sits between the same enter and exit trace calls as the
 * other listeners.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SimpleActionClick implements View.OnClickListener {

    final TougaoPreviewActivity.ActionGridAdapter holder;

    SimpleActionClick(TougaoPreviewActivity.ActionGridAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        holder.actionCallback.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
