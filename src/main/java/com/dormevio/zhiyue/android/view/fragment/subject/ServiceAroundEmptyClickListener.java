/*
 * Handles a click on the button of the provider list's empty layout. The load callback attaches it
 * when a load returns no items. A missing or anonymous user is sent to the login page. Anyone else
 * goes to the product editor with two empty strings in the places where the category click passes
 * an id and a name.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundEmptyClickListener implements View.OnClickListener {
    final ServiceAroundLoadCallback parent;

    ServiceAroundEmptyClickListener(ServiceAroundLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The null test must come first so that isAnonymous is never called on a null user.
        if (ZhiyueApplication.getInstance().getAppModel().getUser() == null
                || ZhiyueApplication.getInstance().getAppModel().getUser().isAnonymous()) {
            VipLoginActivity.start(parent.outer.fragment.getActivity());
        } else {
            ServiceProductEditActivity.start(parent.outer.fragment.getActivity(), "", "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
