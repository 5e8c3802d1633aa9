/*
 * Opens the VIP info page from the fragment's activity. The provider callback sets this handler on
 * the fragment's VIP info view after a successful provider response. The click is wrapped in the
 * two instrumentation agents' enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener implements View.OnClickListener {

    final PersonCenterProviderCallback parent;

    VipInfoClickListener(PersonCenterProviderCallback parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only the parent's fragment is used here, not the provider response.
        VipInfoActivityV2.start(this.parent.fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
