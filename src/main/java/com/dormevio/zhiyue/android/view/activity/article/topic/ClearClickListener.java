/*
 * Empties the activity's suggestion list when the clear button is tapped, then hides that button.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearClickListener implements View.OnClickListener {

    final SubjectSearchActivity activity;

    ClearClickListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The list is cleared before the refresh so the adapter redraws from the now-empty data,
        // and the NBS enter and exit calls bracket the whole handler.
        this.activity.suggestions.clear();
        this.activity.suggestionAdapter.refresh();
        this.activity.clearButton.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
