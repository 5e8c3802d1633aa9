/*
 * Click handler for the reload control in a category item row. It asks the row's adapter to
 * reload, with the tracing agents' enter and exit calls around that call.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final CatItemAdapter.CatItemHolder holder;

    ReloadClickListener(CatItemAdapter.CatItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        holder.adapter.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
