/*
 * Opens the trade-type filter panel of DealDetailActivity. The panel is built on first use from
 * the vs_add ViewStub. Its grid gets a fresh DealDetailFilterAdapter and its root gets a
 * FilterHideTouchListener. After that, each click only makes it visible again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DealDetailFilterClickListener implements View.OnClickListener {

    final DealDetailActivity activity;

    DealDetailFilterClickListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        // No trade types means no panel; the click ends here, still calling the exit hook.
        if (activity.tradeTypeMap == null || activity.tradeTypeMap.isEmpty()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (activity.filterLayout == null) {
            // A ViewStub can be inflated only once, so the null check on filterLayout keeps this
            // from running twice.
            activity.filterLayout = ((ViewStub) activity.findViewById(R.id.vs_add)).inflate();
            activity.filterLayout.setOnTouchListener(new FilterHideTouchListener(this));
            GridViewForEmbed gv = (GridViewForEmbed) activity.filterLayout.findViewById(R.id.gvfe_igdd);
            // The adapter is an inner class of the activity, created with the activity as its
            // outer instance.
            activity.filterAdapter = activity.new DealDetailFilterAdapter();
            gv.setAdapter(activity.filterAdapter);
        }
        activity.filterLayout.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
