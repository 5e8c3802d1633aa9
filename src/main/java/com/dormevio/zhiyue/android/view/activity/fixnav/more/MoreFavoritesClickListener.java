/*
 * Opens favorites through a MoreActivity.MoreActions host's action object on every click, holding
 * nothing but the host reference.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreFavoritesClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;

    MoreFavoritesClickListener(MoreActivity.MoreActions host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // Placed between the trace engine's enter and exit calls, so the traced click covers the
        // action.
        host.actions.openFavorites();
        NBSEventTraceEngine.onClickEventExit();
    }

}
