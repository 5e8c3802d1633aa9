/*
 * Shows a dialog with a text field above a region list. On the search button it loads the app's
 * regions in the background and lists those whose name contains the typed text. The rows come from
 * a PortalRegionAdapter given the host and the selected region id, so picking one works as it does
 * in the main region list. Each search runs its own AsyncTask, which only touches the adapter once
 * it is done.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the app's regions by name in a dialog; the found rows pick a region as the list does.
 */
public class RegionSearchHelper {

	final LayoutInflater inflater;
	final ZhiyueApplication application;
	final Activity activity;

	public RegionSearchHelper(LayoutInflater inflater, ZhiyueApplication application, Activity activity) {
		this.inflater = inflater;
		this.application = application;
		this.activity = activity;
	}

	public void showSearch(MainHost host, String selectedRegionId) {
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		final EditText input = new EditText(activity);
		ListView list = new ListView(activity);
		content.addView(input);
		content.addView(list);
		final PortalRegionAdapter adapter = new PortalRegionAdapter(null, inflater, application, activity, host,
				false, selectedRegionId);
		list.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(content)
				.setPositiveButton(android.R.string.search_go, null).create();
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// Surrounding spaces are trimmed. An empty key matches every named region, since
				// contains("") is always true.
				search(input.getText().toString().trim(), adapter);
			}
		});
	}

	/** Shows the regions whose name holds key. */
	void search(final String key, final PortalRegionAdapter adapter) {
		new AsyncTask<Void, Void, List<PortalRegion>>() {
			@Override
			protected List<PortalRegion> doInBackground(Void... params) {
				List<PortalRegion> found = new ArrayList<PortalRegion>();
				try {
					// Only one request is made: the first 100 regions from offset "0", with no
					// position. Names beyond those are not searched.
					for (PortalRegion region : application.getZhiyueModel()
							.loadRegions(application.getAppId(), null, "0", 100).getItems()) {
						if (region.getName() != null && region.getName().contains(key)) {
							found.add(region);
						}
					}
				} catch (Exception e) {
					// nothing found
				}
				// If loading fails, found keeps whatever matched before the error, possibly
				// nothing, and the adapter shows that instead of an error.
				return found;
			}

			@Override
			protected void onPostExecute(List<PortalRegion> found) {
				// This runs on the UI thread, so the adapter can be changed here.
				adapter.updateRegions(found, true);
			}
		}.execute();
	}
}
