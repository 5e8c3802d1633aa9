/*
 * Switches the result screen to the do tab. It stores "do" as the activity's type, shows only the
 * do indicator, highlights the do text with iOS7_a__district and dims the win text with
 * iOS7_b__district, then reloads the data for the new tab.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultDoTabListener implements View.OnClickListener {
    final GrabResultActivity resultActivity;

    GrabResultDoTabListener(GrabResultActivity grabResultActivity) {
        this.resultActivity = grabResultActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // type changes before any view is touched, so it already holds "do" when initData runs at
        // the end.
        this.resultActivity.type = "do";
        // The header tabs and the floating tabs are kept in the same state.
        this.resultActivity.winIndicator.setVisibility(View.GONE);
        this.resultActivity.doIndicator.setVisibility(View.VISIBLE);
        this.resultActivity.winTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_b__district));
        this.resultActivity.doTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_a__district));
        this.resultActivity.floatWinIndicator.setVisibility(View.GONE);
        this.resultActivity.floatDoIndicator.setVisibility(View.VISIBLE);
        this.resultActivity.floatWinTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_b__district));
        this.resultActivity.floatDoTabText.setTextColor(this.resultActivity.getResources().getColor(R.color.iOS7_a__district));
        // The reload comes last, after every indicator and text colour in both rows has switched
        // to the do state.
        this.resultActivity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
