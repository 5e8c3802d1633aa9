/*
 * Runs when the user confirms a failed-login alert: resets the controller's code input and toggles
 * the soft keyboard on that input with the flag false, letting the user enter the code again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginDialogOkListener implements ConfirmDialog.ConfirmListener {
    final VipLoginResultHandler parent;

    VipLoginDialogOkListener(VipLoginResultHandler parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Resetting comes before the keyboard call, so the keyboard is toggled on the already
        // reset input.
        parent.owner.resetCodeInput();
        PhoneUtils.toggleSoftInput(parent.owner.codeInput, parent.owner.activity, false);
        NBSEventTraceEngine.onClickEventExit();
    }


}
