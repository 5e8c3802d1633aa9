/*
 * Runs after the vendor query succeeds and branches on login state. A logged-in user leads to
 * onVipLoggedIn. With no user, it shows the VIP entry, hides the watermark and wires the entry to
 * the login screen. Before that, it launches the first-use task when the model reports first VIP
 * use.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.task.VendorQueryTask.VendorQueryListener;
import com.dormevio.zhiyue.android.view.task.VipFirstUseTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VendorQueryCallback implements VendorQueryListener {
	final SplashActivityBase activity;

	VendorQueryCallback(SplashActivityBase splashActivityBase) {
		this.activity = splashActivityBase;
	}

	public void success() {
		LogUtils.d("SplashActivityBase", "VendorQueryTask callbacked");
		if (this.activity.zhiyueModel.getUserManager().getUser() != null) {
			LogUtils.d("SplashActivityBase", "vip system is logged in");
			this.activity.onVipLoggedIn();
		} else {
			LogUtils.d("SplashActivityBase", "vip system not a vip");
			if (this.activity.zhiyueModel.isFirstVipUse()) {
				LogUtils.d("SplashActivityBase", "vip system first time used");
				VipFirstUseTask vipFirstUseTask = new VipFirstUseTask(this.activity.getActivity());
				Void[] voidArr = new Void[0];
				// AsyncTask instances go through the instrumentation's execute wrapper; anything
				// else runs the task's own execute. Both get an empty argument array.
				if (vipFirstUseTask instanceof AsyncTask) {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) vipFirstUseTask, voidArr);
				} else {
					vipFirstUseTask.execute(voidArr);
				}
			} else {
				LogUtils.d("SplashActivityBase", "vip system, not the first time used");
			}
			// Runs for every user who is not logged in, whether or not this is the first use.
			this.activity.vipEntry.setVisibility(View.VISIBLE);
			this.activity.findViewById(R.id.watermark).setVisibility(View.GONE);
			this.activity.vipEntry.setOnClickListener(new VipLoginClickListener(this));
		}
	}
}
