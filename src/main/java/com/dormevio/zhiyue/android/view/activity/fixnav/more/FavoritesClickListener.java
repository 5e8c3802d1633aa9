/*
 * Opens favorites through the host's action object on click, with no arguments and no state
 * besides the host reference.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FavoritesClickListener implements View.OnClickListener {
    final MoreController.Host host;

    FavoritesClickListener(MoreController.Host host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // This enter call opens the traced click and is paired with the exit call made after the
        // action.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        host.actions.openFavorites();
        NBSEventTraceEngine.onClickEventExit();
    }

}
