/*
 * Responds to the call-customer control by showing an action dialog whose message carries the
 * "tel" entry of the order's data map. Confirming the dialog hands over to DialCallClick, which
 * reads the same holder and meta fields back through this object to place the call. This class
 * never dials by itself.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallCustomerClick implements View.OnClickListener {

    /**
     * Row holder whose adapter leads to the list activity, which supplies the context, the
     * inflater and the strings.
     */
    final OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder;

    /**
     * Order whose data map supplies the phone number. DialCallClick reads it again through this
     * field.
     */
    final OrderOrderMeta meta;

    CallCustomerClick(OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder,
            OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The content string is a format template, and String.format substitutes the number into
        // it. The DialCallClick listener passed last ties the dial step to the dialog's action.
        ConfirmDialog
                .showActionDialog(holder.adapter.listActivity.getActivity(),
                        holder.adapter.listActivity.getLayoutInflater(),

                        holder.adapter.listActivity
                                .getString(R.string.called_action_title),
                        String.format(
                                holder.adapter.listActivity
                                        .getString(R.string.called_action_content),
                                meta.getData().get("tel")),
                        holder.adapter.listActivity
                                .getString(R.string.called_action),
                        true, new DialCallClick(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
