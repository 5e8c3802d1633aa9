/*
 * On click, opens the VIP info screen from the provider page. The tracing engine's enter and exit
 * calls and the click-tracking agent bracket the navigation.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener implements View.OnClickListener {

    final BaseServicePersonProviderInfoActivity activity;

    VipInfoClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The context passed to start is the page's getActivity() result.
        VipInfoActivityV2.start(this.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
