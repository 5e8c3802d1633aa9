/*
 * Opens a stored clip when its view is clicked, forwarding the clip captured at construction to
 * the action handler reached through the shared actions object.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipOpenClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    final ClipMeta clip;

    ClipOpenClickListener(MoreActivity.MoreActions actions, ClipMeta clip) {
        this.actions = actions;
        this.clip = clip;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The open call sits between the trace enter and exit hooks so the recorded click event
        // spans the whole handler work.
        actions.actionHandler.openClip(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
