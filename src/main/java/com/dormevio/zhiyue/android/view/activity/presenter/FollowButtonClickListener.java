/*
 * Follows the creator shown in a CreatorInfoView when its follow button is tapped, passing the
 * view's stored userId to UserFollowService with a FollowCallbackAdapter built from this listener,
 * all inside a trace event.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.service.UserFollowService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowButtonClickListener implements View.OnClickListener {
    final CreatorInfoView infoView;
    final Activity val$activity;

    FollowButtonClickListener(CreatorInfoView infoView, Activity activity) {
        this.infoView = infoView;
        this.val$activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Uses the userId set by bindActions at bind time, which is still "0" if no creator was
        // found.
        new UserFollowService(this.infoView.zhiyueModel).follow(this.infoView.userId, new FollowCallbackAdapter(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
