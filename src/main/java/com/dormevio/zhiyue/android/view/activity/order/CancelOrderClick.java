/*
 * First step of cancelling an order. The click finds the order behind the view, hides the soft
 * keyboard and asks for confirmation in a dialog. Only the confirm action goes on, through
 * ConfirmCancelClick. That object carries this instance and the order id, so the later callback
 * can reach the adapter and the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderClick implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedAdapter holder;

    CancelOrderClick(OrderPlacedListActivity.OrderPlacedAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // This is null when the view has no order. In that case only the tracing calls run.
        final OrderOrderMeta m = holder.getOrderMeta(v);
        if (m != null) {
            String orderId = m.getOrderId();

            PhoneUtils.hideSoftInput(v);

            // The order id is captured here, so the confirm step does not need to resolve the view
            // again. Null is passed for the last listener, and "" fills the second text slot.
            ConfirmDialog.showConfirmDialog(
                    holder.listActivity.getActivity(),
                    holder.inflater,
                    holder.listActivity
                            .getString(R.string.order_cancle_dialog_text),
                    "",
                    holder.listActivity.getString(R.string.order_cancel_text),
                    new ConfirmCancelClick(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
