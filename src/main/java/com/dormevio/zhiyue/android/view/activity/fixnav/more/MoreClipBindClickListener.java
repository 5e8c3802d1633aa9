/*
 * On click, hands a clip fixed at construction, with the flag true, to openClip on a
 * MoreActivity.MoreActions host's action object. It calls openClip where ClipBindClickListener
 * calls bindClip.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClipBindClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;
    /**
     * Each clip needs its own listener, since reusing this one for another row would keep opening
     * this clip.
     */
    final ClipMeta clip;

    MoreClipBindClickListener(MoreActivity.MoreActions host, ClipMeta clip) {
        this.host = host;
        this.clip = clip;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The flag is always true.
        host.actions.openClip(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
