/*
 * Handles clicks on the region row of MoreNavView's adapter. A user the model reports as anonymous
 * is sent to login instead. Anyone else opens region selection through the navigator with a null
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class RegionClickListener implements View.OnClickListener {

    final MoreNavView.MoreAdapter adapter;

    RegionClickListener(MoreNavView.MoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ZhiyueApplication app = (ZhiyueApplication) adapter.context.getApplication();
        if (app.getZhiyueModel().isUserAnonymous()) {
            adapter.navigator.gotoLogin();
            // The early return closes the trace first, so each enter call is still matched by an
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        adapter.navigator.selectRegion(null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
