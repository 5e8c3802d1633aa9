/*
 * Handles a tap on an unselected region row by choosing which confirmation to show and which
 * confirm listener will perform the switch. The choice depends on the app config's region mode,
 * whether the application is hosted, the login state and whether the region's app id matches the
 * running app. Every branch builds a fresh RegionSwitcher and hands this listener to the confirm
 * action, which later reads the region and callback from it. A region with a blank app id is
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.RegionSwitcher;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionClickListener implements View.OnClickListener {
	final PortalRegionAdapter.ViewHolder holder;
	final RegionSwitcher.RegionSelectListener callback;
	final PortalRegion region;

	RegionClickListener(PortalRegionAdapter.ViewHolder holder, PortalRegion region, RegionSwitcher.RegionSelectListener callback) {
		this.holder = holder;
		this.region = region;
		this.callback = callback;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Rows whose region has no app id do nothing, and the early return makes its own exit call
		// so the tracing calls stay paired.
		if (StringUtils.isBlank(region.getAppId())) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// Region mode 5 is checked first, so it wins even for a hosted app or a logged-in user.
		if (holder.adapter.application.getAppConfig().getRegionMode() == 5) {
			final RegionSwitcher regionService = new RegionSwitcher(holder.adapter.application.getZhiyueModel(), holder.adapter.application);
			ConfirmDialog.showConfirm(holder.adapter.activity, holder.adapter.inflater, holder.adapter.activity.getString(R.string.region_confirm_title),
					String.format(holder.adapter.activity.getString(R.string.region_confirm), region.getName()),
					holder.adapter.activity.getString(R.string.region_confirm_btn), true, new ConfirmFirstRegionListener(this, regionService));
		} else if (!holder.adapter.application.isHosted()
				|| (holder.adapter.application.getAppConfig().getRegionMode() == 4 && holder.adapter.application.getUserManager().isLoggedIn())) {
			final RegionSwitcher regionService = new RegionSwitcher(
					holder.adapter.application.getZhiyueModel(), holder.adapter.application);
			ConfirmDialog.showConfirm(holder.adapter.activity, holder.adapter.inflater,
					holder.adapter.activity.getString(R.string.region_confirm_title),
					String.format(holder.adapter.activity.getString(R.string.region_confirm), region.getName()),
					holder.adapter.activity.getString(R.string.region_confirm_btn), true, new ConfirmDefaultRegionListener(this, regionService));
		} else {
			// Hosted, and the region belongs to the running app: the switcher uses the parent
			// context's model when there is a parent, and the application's model otherwise. For
			// example, a hosted app in mode 4 with no logged-in user reaches this branch when the
			// app ids match.
			if (StringUtils.equals(holder.adapter.application.getAppId(), region.getAppId())) {
				AppContext appContext = holder.adapter.application.getAppContext()
						.getParent();
				ZhiyueModel zhiyueModel = appContext == null
						? holder.adapter.application.getZhiyueModel() : appContext.getZhiyueModel();
				final RegionSwitcher regionService = new RegionSwitcher(zhiyueModel, holder.adapter.application);
				ConfirmDialog.showConfirm(holder.adapter.activity, holder.adapter.inflater,
						holder.adapter.activity.getString(R.string.region_confirm_title),
						String.format(holder.adapter.activity.getString(R.string.region_confirm), region.getName()),
						holder.adapter.activity.getString(R.string.region_confirm_btn), true, new ConfirmSameAppRegionListener(this, regionService));
			} else {
				// The region belongs to another app, so the message is the app-change text and
				// does not include the region name.
				AppContext appContext = holder.adapter.application.getAppContext()
						.getParent();
				ZhiyueModel zhiyueModel = appContext == null
						? holder.adapter.application.getZhiyueModel() : appContext.getZhiyueModel();
				final RegionSwitcher regionService = new RegionSwitcher(zhiyueModel, holder.adapter.application);
				ConfirmDialog.showConfirm(holder.adapter.activity, holder.adapter.inflater,
						holder.adapter.activity.getString(R.string.region_confirm_title),
						holder.adapter.activity.getString(R.string.region_app_change_confirm),
						holder.adapter.activity.getString(R.string.region_confirm_btn), true, new ConfirmAppChangeRegionListener(this, regionService));
			}
		}
		// Reached by every branch except the blank-app-id return, which makes its own exit call.
		NBSEventTraceEngine.onClickEventExit();
	}
}
