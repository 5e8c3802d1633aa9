/*
 * Switches the result screen to the do tab. It stores "do" as the type, hides the win indicators
 * and shows the do indicators in both the header tab row and the floating row. It then gives the
 * do texts the iOS7_a__district colour and the win texts the iOS7_b__district colour, and reloads
 * the data.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultDoStateListener implements View.OnClickListener {
    final GrabResultActivity resultActivity;

    GrabResultDoStateListener(GrabResultActivity grabResultActivity) {
        this.resultActivity = grabResultActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        this.resultActivity.type = "do";
        this.resultActivity.winIndicator.setVisibility(View.GONE);
        this.resultActivity.doIndicator.setVisibility(View.VISIBLE);
        // Colours are looked up through getResources().getColor on every click; the one-argument
        // form is deprecated from API 23 but still returns the colour.
        this.resultActivity.winTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_b__district));
        this.resultActivity.doTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_a__district));
        this.resultActivity.floatWinIndicator.setVisibility(View.GONE);
        this.resultActivity.floatDoIndicator.setVisibility(View.VISIBLE);
        this.resultActivity.floatWinTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_b__district));
        this.resultActivity.floatDoTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_a__district));
        // initData runs only after all eight view updates, so both tab rows already show the do
        // tab when loading starts.
        this.resultActivity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
