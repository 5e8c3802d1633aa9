/*
 * Handles a tap on the join group button of the product detail screen. It sets and reports a
 * product action. A missing or anonymous user is sent to a login confirmation dialog; otherwise
 * the activity's joinGroup is called. ProductGroupJoinClickListener has the same body, and the two
 * differ only in which login prompt listener class they create.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.widget.DialogHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupJoinClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    GroupJoinClickListener(OrderProductDetailInfoActivity orderProductDetailInfoActivity) {
        this.activity = orderProductDetailInfoActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The action id is written to the shared track info first because trackProductAction reads
        // it back from there on the next line.
        ZhiyueApplication.instance.getTrackInfo().actionId = "20";
        TrackUtils.trackProductAction("1", ZhiyueApplication.instance.getTrackInfo().serialNum, ZhiyueApplication.instance.getTrackInfo().entranceId, ZhiyueApplication.instance.getTrackInfo().goodId, ZhiyueApplication.instance.getTrackInfo().actionId);
        User user = ((ZhiyueApplication) this.activity.getApplication()).getZhiyueModel().getUser();
        // The dialog's confirm button is wired to GroupJoinLoginPromptClickListener. The exit call
        // comes before the return so the trace enter is matched.
        if (user == null || user.isAnonymous()) {
            DialogHelper.showConfirmDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), this.activity.getString(R.string.btn_login), true, new GroupJoinLoginPromptClickListener(this));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.joinGroup();
        NBSEventTraceEngine.onClickEventExit();
    }
}
