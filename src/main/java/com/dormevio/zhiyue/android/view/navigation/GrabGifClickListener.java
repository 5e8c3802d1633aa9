/*
 * Click listener on the grab GIF that only reports the tap to the tracing hooks and performs no
 * action of its own.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabGifClickListener implements View.OnClickListener {
    final GrabEntryLayoutListener layoutListener;

    GrabGifClickListener(GrabEntryLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    // the grab page is opened from the touch listener
    @Override
    @Instrumented
    public void onClick(View v) {
        // Enter and exit are paired with nothing between them, so the traced event records just
        // the tap itself.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventExit();
    }
 }
