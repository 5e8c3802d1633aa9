/*
 * Turns a tap on some view into checking one given checkbox, so the OnCheckedChangeListener on
 * that box does the real option switching.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.CheckBox;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckedOnClickListener implements View.OnClickListener {
    final PriceSelectPanel panel;

    final CheckBox negotiableBox;

    CheckedOnClickListener(PriceSelectPanel priceSelectPanel, CheckBox checkBox) {
        this.panel = priceSelectPanel;
        this.negotiableBox = checkBox;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // CompoundButton notifies its listener only when the state changes, so tapping an already
        // checked box does nothing further.
        this.negotiableBox.setChecked(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
