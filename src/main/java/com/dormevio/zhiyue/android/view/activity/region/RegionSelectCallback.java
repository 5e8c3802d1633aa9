/*
 * Receives the RegionSwitcher result for a tapped row and applies it. A null region only shows a
 * failure toast and leaves the screen open. In region mode 3, a region from another app id saves
 * that app id, launches that app and, when hosted, terminates the current app context. Otherwise
 * the region is returned to the caller as an encoded extra, the region-changed flag is set and the
 * clip list is reloaded. After a successful result, a FixNavActivity forwards the choice to its
 * guide dialog, and any other activity finishes.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.api.client.DataLoader.LoadMode;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;
import com.dormevio.zhiyue.android.view.task.RegionSwitcher;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launch.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSelectCallback implements RegionSwitcher.RegionSelectListener {
	final PortalRegionAdapter.ViewHolder holder;

	RegionSelectCallback(PortalRegionAdapter.ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onRegionSelected(PortalRegion region) {
		if (region == null) {
			// On failure nothing else happens: no result is set and the activity stays open.
			ToastUtils.show(holder.adapter.activity, R.string.set_region_failed);
		} else {
			if (holder.adapter.application.getAppConfig().getRegionMode() == 3 && !StringUtils.equals(holder.adapter.application.getAppId(), region.getAppId())) {
				holder.adapter.application.getAppSettings().setAppId(region.getAppId());
				AppContext appContext = holder.adapter.application.getAppContext();
				// The hosted flag is read before the other app is launched and decides whether the
				// current app context is shut down afterwards.
				boolean location = holder.adapter.application.isHosted();
				AppLauncher.startApp(holder.adapter.activity, region.getAppId());
				// Result code 10 tells the caller that the app changed rather than only the
				// region.
				holder.adapter.activity.setResult(10);
				if (location) {
					appContext.onTerminate();
					appContext.finish();
				}
			} else {
				Intent intent = new Intent();
				String regionStr = "";
				try {
					regionStr = UrlEncoder.encode(region);
				} catch (EncodeException e) {
					e.printStackTrace();
				}
				intent.putExtra("PORTAL_REGION", regionStr);
				holder.adapter.activity.setResult(Activity.RESULT_OK, intent);
				// The clip reload below uses REMOTE_FIRST, the application's clip count limit and
				// page size, and a ClipLoadCallback.
				holder.adapter.application.setRegionChanged(true);
				try {
					ClipMetaListTask loadedTask = new ClipMetaListTask(
							holder.adapter.application.getZhiyueModel(), LoadMode.REMOTE_FIRST,
							holder.adapter.application.getClipCountLimit(),
							holder.adapter.application.getClipPageSize(), true)
									.setCallback(new ClipLoadCallback(this));
					// Any exception while building or starting the reload is caught here, so the
					// closing step below still runs.
					Void[] params = new Void[0];
					if (!(loadedTask instanceof AsyncTask))
						loadedTask.execute(params);
					else
						NBSAsyncTaskInstrumentation.execute((AsyncTask) loadedTask,
								params);
				} catch (Exception e) {
				}
			}
			// This step runs after both branches above, including the app-launch branch.
			if (holder.adapter.activity instanceof FixNavActivity) {
				if (holder.adapter.guideDialog != null)
					holder.adapter.guideDialog.dismiss();
				GuideDialog dialog = ((FixNavActivity) holder.adapter.activity).getGuideDialog();
				// The region id is forwarded only when the activity's guide dialog exists and is
				// currently added.
				if (dialog != null && dialog.isAdded())
					dialog.selectRegion(region.getId());
			} else
				holder.adapter.activity.finish();
		}

	}

}
