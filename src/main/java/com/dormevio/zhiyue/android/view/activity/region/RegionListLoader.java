/*
 * Pages an app's regions for a position into a pull-to-refresh list and keeps every page loaded so
 * far. The constructor registers this object as the list's load-more and refresh listener and
 * starts the first page. reload clears the collected regions and resets the offset, load starts
 * one RegionsLoader at a time, and that loader calls back here. A refresh asked for while a page
 * is still loading is remembered in reloadPending and runs once that page returns. done restores
 * the list and the button and progress views after both success and failure.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a region list for an app and a position: the first page at once, the next pages as the
 * list reaches its end, all of them again on a refresh. The listener gets all regions loaded so
 * far; the progress view shows in place of the refresh button while a page loads.
 */
public class RegionListLoader implements RegionsLoader.RegionsLoadListener, LoadMoreListView.LoadMoreListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private final ZhiyueModel model;
	private final LoadMoreListView listView;
	private final View refreshButton;
	private final View progress;
	private final String appId;
	private final String lbs;
	private final RegionsLoader.RegionsLoadListener listener;
	private final List<PortalRegion> regions = new ArrayList<PortalRegion>();
	/**
	 * Offset of the next page. "0" starts over, and "-1", as returned in a page's next, means no
	 * page is left, so onLoadMore stops.
	 */
	private String next = "0";
	/**
	 * True from load until either callback, so two page loads never run at once.
	 */
	private boolean loading;
	private boolean reloadPending;

	public RegionListLoader(ZhiyueModel model, ZhiyueApplication application, LoadMoreListView listView,
			View refreshButton, View progress, String appId, String lbs, RegionsLoader.RegionsLoadListener listener) {
		this.model = model;
		this.listView = listView;
		this.refreshButton = refreshButton;
		this.progress = progress;
		this.appId = appId;
		this.lbs = lbs;
		this.listener = listener;
		listView.setMore(this);
		listView.setOnRefreshListener(this);
		reload();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		reload();
	}

	private void reload() {
		// A reload during a load can't clear regions under the running page, so it waits for that
		// page's callback.
		if (loading) {
			reloadPending = true;
			return;
		}
		regions.clear();
		next = "0";
		load();
	}

	@Override
	public boolean onLoadMore() {
		// Returning false tells the list there is nothing more to load.
		if ("-1".equals(next)) {
			return false;
		}
		load();
		return true;
	}

	private void load() {
		if (loading) {
			return;
		}
		loading = true;
		refreshButton.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		new RegionsLoader(model, appId, lbs, next, this).execute();
	}

	@Override
	public void onRegionsLoaded(PortalRegions result, boolean noMore) {
		done();
		// The page that was loading belongs to the list from before the refresh, so it is dropped
		// and the first page is fetched again.
		if (reloadPending) {
			reloadPending = false;
			reload();
			return;
		}
		regions.addAll(result.getItems());
		next = result.getNext();
		// The listener gets a copy, so later pages don't change a list it holds. For example,
		// after pages of 20 and 7 regions it gets all 27.
		listener.onRegionsLoaded(new PortalRegions(new ArrayList<PortalRegion>(regions), next), noMore);
	}

	@Override
	public void onLoadFailed(String errorMessage) {
		done();
		if (reloadPending) {
			reloadPending = false;
			reload();
			return;
		}
		listener.onLoadFailed(errorMessage);
	}

	private void done() {
		loading = false;
		listView.onRefreshComplete();
		listView.resetLoading();
		refreshButton.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}
}
