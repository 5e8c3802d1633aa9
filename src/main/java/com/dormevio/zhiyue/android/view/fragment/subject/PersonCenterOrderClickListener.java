/*
 * Opens the service order list from the personal center screen, passing a fixed string that
 * selects the "my orders" listing. The list is started from the fragment's host activity, and no
 * result is awaited.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonCenterOrderClickListener implements View.OnClickListener {
    PersonCenterOrderClickListener(PersonCenterFragment fragment){
        this.fragment = fragment;
    }
    final PersonCenterFragment fragment;
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // If the fragment is detached, getActivity() is null here. The string must match a key
        // that the order list activity recognises.
        ServiceOrderListActivity.start(fragment.getActivity(), "order_service_type_my_order_");
        NBSEventTraceEngine.onClickEventExit();
    }
}
