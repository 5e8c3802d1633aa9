/*
 * Handles a follow tap for a CreatorInfoHolder: anonymous users are sent to login with the message
 * source and the holder's userId. Signed-in users start a follow request whose result is handled
 * by FollowRequestCallback, and nothing happens when the holder has no user model.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ApiConstants.ApiRequestBuilder.LoginSource;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.service.UserFollowService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    /**
     * Holder whose zhiyueModel and userId are read at tap time; FollowRequestCallback also reaches
     * its views through this field.
     */
    final CreatorInfoHolder card;
    final Activity val$activity;

    FollowClickListener(CreatorInfoHolder holder, Activity activity) {
        this.card = holder;
        this.val$activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // A null model skips both login and follow, so the tap only records the trace event.
        if (this.card.zhiyueModel != null) {
            if (this.card.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(this.val$activity, LoginSource.MESSAGE, this.card.userId);
            } else {
                // The callback receives this listener so it can reach both the holder's views and
                // the activity.
                new UserFollowService(this.card.zhiyueModel).follow(this.card.userId, new FollowRequestCallback(this));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
