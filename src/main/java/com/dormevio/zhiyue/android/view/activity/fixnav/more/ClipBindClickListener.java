/*
 * Binds one clip, fixed when the listener is built, through the host's action object on each
 * click. The host and the clip are both held for the listener's life, and the call sits between
 * the click tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipBindClickListener implements View.OnClickListener {
    final MoreController.Host host;
    /**
     * Captured at construction, so each clip needs its own listener; reusing this one for another
     * row would bind this clip again.
     */
    final ClipMeta clip;

    ClipBindClickListener(MoreController.Host host, ClipMeta clip) {
        this.host = host;
        this.clip = clip;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The second argument is always true.
        host.actions.bindClip(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
