/*
 * Removes a clip when its view is clicked, passing the clip captured at construction to the action
 * handler that the actions object also exposes to the other listeners here.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipRemoveClickListener implements View.OnClickListener {
    /**
     * Shared with the activity; the handler is looked up through it when the click arrives, not
     * when the listener is built.
     */
    final MoreActivity.MoreActions actions;

    final ClipMeta clip;

    ClipRemoveClickListener(MoreActivity.MoreActions actions, ClipMeta clip) {
        this.actions = actions;
        this.clip = clip;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        actions.actionHandler.removeClip(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
