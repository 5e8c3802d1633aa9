/*
 * Click handler for follow red packets (type 1) on the promotion screen. It reads the summary that
 * PromoteInfoCallback stores in MyPromoteActivity.redPacketMeta, opens the create screen when no
 * follow packet exists yet and otherwise opens the list screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageCreateActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowRedPacketClickListener implements View.OnClickListener {

	final MyPromoteActivity promoteActivity;
	FollowRedPacketClickListener(MyPromoteActivity activity) {
		this.promoteActivity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole body, so the exit call must stay last.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// A missing summary, a nonzero code or absent data all fall through to the list screen, so
		// creation opens only from a successful summary with a follow total of exactly 0.
		if (promoteActivity.redPacketMeta!= null && promoteActivity.redPacketMeta.getCode()== 0 && promoteActivity.redPacketMeta.getData()!= null && promoteActivity.redPacketMeta.getData().getFollowTotal()==0) {
			// The create screen is started for a result, which comes back to MyPromoteActivity
			// under followRequestCode.
			MyRedPackageCreateActivity.start(promoteActivity.getActivity(), 1, promoteActivity.followRequestCode);
		}else {
			MyRedPackageListActivity.start(promoteActivity.getActivity(), 1);
		}

		NBSEventTraceEngine.onClickEventExit();
	}

}
