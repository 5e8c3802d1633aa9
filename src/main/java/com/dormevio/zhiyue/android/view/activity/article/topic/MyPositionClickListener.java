/*
 * Resets the chosen location to the user's own position: the label shows the my-position string,
 * the clear control is hidden and the picked location is dropped.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyPositionClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    MyPositionClickListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        this.activity.locationTextView.setText(R.string.sp_map_my_position);
        this.activity.clearLocationView.setVisibility(View.GONE);
        // Only selectedLocation is cleared. The draft's loc field, which LocationCallback fills,
        // is left as it is.
        this.activity.selectedLocation = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
