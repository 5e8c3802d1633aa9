/*
 * Opens one clip when its row is clicked: onClick passes the stored ClipMeta, with true, to the
 * adapter's navigator. The call sits between the enter and exit trace hooks, and the adapter and
 * meta are fixed at construction.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ClipItemClickListener implements View.OnClickListener {
    final MoreNavView.MoreAdapter adapter;
    final ClipMeta meta;

    ClipItemClickListener(MoreNavView.MoreAdapter adapter, ClipMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        adapter.navigator.openClip(meta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
