/*
 * Empties the controller's phone number field when clicked, between the click-trace enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPhoneClickListener implements View.OnClickListener{
    final PhoneLoginController parent;

    ClearPhoneClickListener(PhoneLoginController parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        parent.phoneInput.setText("");
        // The exit call must follow every enter call so each traced click is closed.
        NBSEventTraceEngine.onClickEventExit();
    }


}
