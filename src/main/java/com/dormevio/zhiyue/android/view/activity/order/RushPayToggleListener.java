/*
 * Click handler for the rush checkbox. When payOnline is already set, it shows or hides the rush
 * section to match the checkbox. Otherwise it shows a pay-online notice whose confirm and cancel
 * listeners handle the next step, and it unchecks the box.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RushPayToggleListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    RushPayToggleListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        if (this.activity.payOnline) {
            // The lay_rush section follows isChecked() on rushCheckBox, read at the time of this
            // click.
            if (this.activity.rushCheckBox.isChecked()) {
                // The rush fields follow the checkbox state.
                this.activity.findViewById(R.id.lay_rush).setVisibility(View.VISIBLE);
            } else {
                // Hidden with GONE, so the rush section takes no layout space.
                this.activity.findViewById(R.id.lay_rush).setVisibility(View.GONE);
            }
        } else {
            ConfirmDialog.showConfirmDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.order_product_group_pay_online_notice_tilte), this.activity.getActivity().getString(R.string.order_product_rush_pay_online_notice), this.activity.getActivity().getString(R.string.msg_clear_confirm), this.activity.getActivity().getString(R.string.msg_clear_cancel), false, new RushPayConfirmListener(this), new RushPayCancelListener(this));
            // The box is unchecked as soon as the dialog is shown, before either button is
            // pressed. The lay_rush visibility is not changed on this path.
            this.activity.rushCheckBox.setChecked(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
