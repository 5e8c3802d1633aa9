/*
 * Confirm-side listener of the dialog opened by SendCodeActionCallback. A tap resends the
 * verification code to that callback's number with type 1, the voice-code type, between the
 * click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceVerifyDialogListener implements ConfirmDialog.ConfirmListener {
    final SendCodeActionCallback parent;


    VoiceVerifyDialogListener(SendCodeActionCallback parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // The type is fixed at 1 rather than read from fragment.voiceType, so the choice applies
        // to this send only.
        parent.outer.fragment.sendVerifyCode(parent.text, "1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
