/*
 * Shows a list of portal regions for the host and current region id carried in the launching
 * Intent. onCreate builds the adapter from those extras and chooses the model and app id. It then
 * either asks whether location may be used or starts loading at once. Loading has two paths:
 * load(true) runs a RegionDataLoader behind a progress dialog with a LocationCallback, and
 * load(false) builds a RegionListLoader from the stored lbs string, which survives recreation
 * through the saved-instance bundle.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;

public class PortalRegionListActivity extends ZhiyueActivity {


	/**
	 * Any parse exception is swallowed, so a missing or unreadable MAIN_META extra yields null,
	 * and that null is what onCreate hands to the adapter.
	 */
	public static MainHost getMainMeta(Intent intent) {
		String metastr = intent.getStringExtra("MAIN_META");
		MainHost mainMeta = null;
		try {
			mainMeta = JsonUtils.fromJson(metastr, MainHost.class);
		} catch (Exception e) {
			// ignore ...
		}
		return mainMeta;
	}

	public static String getCurrRegionId(Intent intent) {
		return intent.getStringExtra("CURR_REGION_ID");
	}
	
	/**
	 * Returns null when the PORTAL_REGION extra is absent or cannot be parsed, because exceptions
	 * are ignored here as well.
	 */
	public static PortalRegion getPortalRegion(Intent intent) {
		String r = intent.getStringExtra("PORTAL_REGION");
		PortalRegion prn = null ;
		try {
			prn = JsonUtils.fromJson(r, PortalRegion.class);
		} catch (Exception e) {
			// ignore ...
		}
		return prn ;
	}


	/**
	 * Passes an empty region id, so the adapter receives "" rather than null as the current
	 * region.
	 */
	public static void launch(Context from,MainHost mainHost) {
		Intent intent = buildIntent(from,mainHost,"");
		from.startActivity(intent);
	}

	public static void launchWithRegion(Context from,MainHost mainHost,String regionId) {
		Intent intent = buildIntent(from,mainHost,regionId);
		from.startActivity(intent);
	}
	
	private static Intent buildIntent(Context from,MainHost mainHost,String currRegionId) { 
		Intent intent = new Intent(from, PortalRegionListActivity.class);
		// With a null mainHost no MAIN_META extra is written at all, and getMainMeta then reads
		// null.
		if (mainHost != null) {
			String metastr = ""; 
			try {
				metastr = UrlEncoder.encode(mainHost);
			} catch (EncodeException e) {
				// On an encoding failure the extra is still written, holding the empty string set
				// above.
				e.printStackTrace();
			}
			intent.putExtra("MAIN_META",metastr);
		}
		intent.putExtra("CURR_REGION_ID", currRegionId);
		return intent ;
	}
	

	public static void launchForResult(Activity from, int resultId,MainHost mainHost,String currRegionId) {
		Intent intent = buildIntent(from,mainHost,currRegionId);
		from.startActivityForResult(intent, resultId);
	}

	ZhiyueModel zhiyueModel;
	String appId;
	String lbs;
	PortalRegionAdapter listAdapter;
	RegionDataLoader regionDataLoader;
	RegionListLoader regionListLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_item_list);


		((TextView) findViewById(R.id.header_title)).setText(getString(R.string.region_list_title));

		// The host meta and current region id are read back out of this activity's own Intent; the
		// list starts empty.
		listAdapter = new PortalRegionAdapter(new ArrayList(), getLayoutInflater(),
				(ZhiyueApplication) getApplication(), getActivity(),getMainMeta(getIntent()),true,getCurrRegionId(getIntent()));

		LoadMoreListView listview = (LoadMoreListView) findViewById(R.id.region_item_list);
		listview.setAdapter(listAdapter);

		ZhiyueApplication dApp = (ZhiyueApplication) getApplication();
		UserPreferences userPrefs = ((ZhiyueApplication) getApplication()).getUserPreferences();

		zhiyueModel = dApp.getZhiyueModel();
		appId = dApp.getAppId();
		// In app mode 3 with a sub-app, the sub-app id replaces appId, and the sub-app's model is
		// used unless its manager has no AppContext, in which case the main model stays.
		if (dApp.getAppSettings().getAppMode() == 3) {
			if (dApp.hasSubApp()) {
				// 子apuId
				AppContext appContext = dApp.getSubAppManager().getAppContext();
				zhiyueModel = appContext == null ? dApp.getZhiyueModel() : appContext.getZhiyueModel();
				appId = dApp.getSubAppId();
			}
		}

		// Restoring lbs before any loading lets a recreated activity reuse the last location
		// string; on first creation it stays null.
		if (savedInstanceState != null) {
			lbs = savedInstanceState.getString("VIP_REGION_LBS");
		}

		// The ask decision comes from preferences checked against the device identifier; when
		// asking, loading is left to the allow or deny listener instead of starting here.
		boolean needGetLocation = userPrefs.shouldAskLocation(((ZhiyueApplication) getApplication()).getDeviceIdentifier());
		if (needGetLocation) {
			String message = "是否允许应用获取您当前的地理位置？";
			ConfirmDialog.showConfirmDialog(this, getLayoutInflater(), "", message, "是", "否", false, new LocationAllowListener(this,
					userPrefs), new LocationDenyListener(this, userPrefs));
		} else {
			load(true);
		}

		findViewById(R.id.btn_back).setOnClickListener(new FinishOnClickListener(this));
		findViewById(R.id.btn_header_refresh).setOnClickListener(new RefreshOnClickListener(this));

	}



	/**
	 * With true, one RegionDataLoader is created and reused across calls, and its callback is set
	 * after start() together with a Handler bound to the calling thread's looper; with false no
	 * fetch happens.
	 */
	final void load(boolean isDataFetching) {
		if (isDataFetching) {
			final Handler handler = new Handler();
			if (regionDataLoader == null) {
				regionDataLoader = new RegionDataLoader(this);
			}
			regionDataLoader.start();

			Dialog progress = ConfirmDialog.showProgressDialog(this, getLayoutInflater(), R.string.region_loading);
			regionDataLoader.setCallback(new LocationCallback(this, handler, progress));
		} else {
			// Builds the list loader from whatever lbs currently holds, possibly null, and hides
			// any earlier failure panel.
			initListLoader(lbs);
			findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		}
	}

	/**
	 * Each call replaces regionListLoader with a new instance wired to the list, refresh button,
	 * header progress view and a RegionsLoadCallback.
	 */
	public void initListLoader(String lbs) {
		regionListLoader = new RegionListLoader(zhiyueModel, (ZhiyueApplication) getApplication(),
				(LoadMoreListView) findViewById(R.id.region_item_list), findViewById(R.id.btn_header_refresh),
				findViewById(R.id.header_progress), appId, lbs, new RegionsLoadCallback(this));
	}

	final void showLoadFailed() {
		findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
		// Tapping the shown failure panel is handed to LoadOnClickListener.
		findViewById(R.id.lay_region_failed).setOnClickListener(new LoadOnClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存状态
		outState.putString("VIP_REGION_LBS", lbs);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		// The data loader exists only once load(true) has run, hence the null check before
		// releasing it.
		if (regionDataLoader != null)
			regionDataLoader.destory();
		super.finish();
	}

}
