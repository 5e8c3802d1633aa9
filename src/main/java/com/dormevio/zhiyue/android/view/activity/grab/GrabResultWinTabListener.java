/*
 * Switches the result screen to the win tab. It stores "win" as the type, shows the win indicators
 * and hides the do indicators in both the header row and the floating row, highlights the win
 * texts, then reloads the data.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultWinTabListener implements View.OnClickListener {
    final GrabResultActivity resultActivity;

    GrabResultWinTabListener(GrabResultActivity grabResultActivity) {
        this.resultActivity = grabResultActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The type is stored before any view changes, so it already reads "win" by the time
        // initData is called.
        this.resultActivity.type = "win";
        // This is the mirror of the do-tab handler, with the colour resources swapped.
        this.resultActivity.winIndicator.setVisibility(View.VISIBLE);
        this.resultActivity.doIndicator.setVisibility(View.GONE);
        this.resultActivity.winTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_a__district));
        this.resultActivity.doTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_b__district));
        this.resultActivity.floatWinIndicator.setVisibility(View.VISIBLE);
        this.resultActivity.floatDoIndicator.setVisibility(View.GONE);
        this.resultActivity.floatWinTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_a__district));
        this.resultActivity.floatDoTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_b__district));
        // initData is called last, after both tab rows show the win state, so loading starts with
        // the tabs already switched.
        this.resultActivity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
