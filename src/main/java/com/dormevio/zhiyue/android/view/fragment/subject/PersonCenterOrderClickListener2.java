/*
 * Opens the service order list from the fragment's activity when the view is clicked, passing a
 * fixed string as the order type. The click is wrapped in the enter and exit calls of the two
 * instrumentation agents, so both of them record it.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonCenterOrderClickListener2 implements View.OnClickListener {

    final PersonCenterFragment fragment;

    PersonCenterOrderClickListener2(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity is read when the click happens, not when the listener is built. The
        // listener therefore starts from whatever activity the fragment holds at that moment.
        ServiceOrderListActivity.start(this.fragment.getActivity(),
                "order_service_type_my_order_receive");
        NBSEventTraceEngine.onClickEventExit();
    }
}
