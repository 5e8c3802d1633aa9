/*
 * Handles a tap on the group notice button of the product detail screen. It first records a
 * product action for analytics. It then either asks a missing or anonymous user to log in, or
 * toggles the notice through the activity. The action id written to the shared track info depends
 * on which of two string resources matches the notice's current action text. trackProductAction
 * reads that same shared info on the next step.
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
class AskGroupNoticeClickListener implements View.OnClickListener {
    /**
     * Detail screen whose groupNotice, resources and toggleGroupNotice the click works on.
     */
    final OrderProductDetailInfoActivity activity;

    AskGroupNoticeClickListener(OrderProductDetailInfoActivity orderProductDetailInfoActivity) {
        this.activity = orderProductDetailInfoActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // If the action text matches neither resource, actionId keeps whatever value an earlier
        // action left in the shared track info.
        if (this.activity.getResources().getString(R.string.group_notice_ask).equals(this.activity.groupNotice.getActionText())) {
            ZhiyueApplication.instance.getTrackInfo().actionId = "2";
        } else if (this.activity.getResources().getString(R.string.group_notice_cancel).equals(this.activity.groupNotice.getActionText())) {
            ZhiyueApplication.instance.getTrackInfo().actionId = "37";
        }
        TrackUtils.trackProductAction("1", ZhiyueApplication.instance.getTrackInfo().serialNum, ZhiyueApplication.instance.getTrackInfo().entranceId, ZhiyueApplication.instance.getTrackInfo().goodId, ZhiyueApplication.instance.getTrackInfo().actionId);
        User user = ((ZhiyueApplication) this.activity.getApplication()).getZhiyueModel().getUser();
        // Null and anonymous users both get the login dialog. The exit call comes before the early
        // return so every enter call is matched.
        if (user == null || user.isAnonymous()) {
            DialogHelper.showConfirmDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), this.activity.getString(R.string.btn_login), true, new GroupLoginPromptClickListener(this));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.toggleGroupNotice();
        NBSEventTraceEngine.onClickEventExit();
    }
}
