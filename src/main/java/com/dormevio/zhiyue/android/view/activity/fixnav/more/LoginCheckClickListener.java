/*
 * Routes a click by login state. It gets the application from the host's activity and asks its
 * user manager whether the user is anonymous. It then calls either login or openUserCenter on the
 * host's action object. The host here is a MoreActivity.MoreActions, not a MoreController.Host.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginCheckClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;

    LoginCheckClickListener(MoreActivity.MoreActions host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The cast requires the activity's application to be a ZhiyueApplication; any other type
        // throws ClassCastException.
        ZhiyueApplication application = (ZhiyueApplication) host.activity.getApplication();
        // Checked on every click, so a login made elsewhere changes the branch without rebuilding
        // the listener.
        if (application.getUserManager().isUserAnonymous()) {
            host.actions.login();
        } else {
            // Null is passed as the only argument.
            host.actions.openUserCenter(null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
