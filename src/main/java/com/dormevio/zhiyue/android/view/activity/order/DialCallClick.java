/*
 * Dial step that runs when the call dialog from CallCustomerClick is confirmed. It prefixes the
 * order's "tel" value with the tel: scheme and hands it to the dialer helper.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialCallClick implements ConfirmDialog.ConfirmListener {

    final CallCustomerClick parentClick;

    DialCallClick(CallCustomerClick parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The number comes from the same data map the dialog text used, so the dialled number
        // matches the one shown. String concatenation turns a missing entry into "tel:null".
        PhoneUtils.dialNumber(
                parentClick.holder.adapter.listActivity.getActivity(), "tel:"
                        + (String) parentClick.meta.getData().get("tel"));
        NBSEventTraceEngine.onClickEventExit();
    }

}
