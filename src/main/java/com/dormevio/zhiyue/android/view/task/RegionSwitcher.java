/*
 * Provides two background operations on the model: fetching one region by id, and paging through
 * an app's regions near a location, twenty at a time. Each call starts its own AsyncTask and
 * reports on the UI thread. Both the first page and later pages go through load. load signals
 * onBegin first, then onResult with either the exception or the page.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

/**
 * Switches to a region: fetches the region by its id from the server, off the UI thread, and
 * hands it to the listener (null when it cannot be had).
 */
public class RegionSwitcher {

    /** Told the region switched to, or null when the switch failed. */
    public interface RegionSelectListener {
        void onRegionSelected(PortalRegion region);
    }

    /** Told when a page of regions starts loading and its result (null when it failed). */
    public interface RegionLoadListener {
        void onBegin();

        void onResult(Exception e, PortalRegions regions, int hintId, boolean hasData);
    }

    /**
     * The page size sent with every region-list request.
     */
    static final int PAGE_SIZE = 20;

    private final ZhiyueModel model;
    private final ZhiyueApplication application;

    public RegionSwitcher(ZhiyueModel model, ZhiyueApplication application) {
        this.model = model;
        this.application = application;
    }

    public void switchRegion(final String regionId, final RegionSelectListener listener) {
        new AsyncTask<Void, Void, PortalRegion>() {
            @Override
            protected PortalRegion doInBackground(Void... params) {
                try {
                    return model.loadRegion(regionId);
                } catch (Exception e) {
                    // The exception is not passed on, so the listener gets null and cannot see the
                    // cause.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                listener.onRegionSelected(region);
            }
        }.execute();
    }

    /** Loads the first page of the app's regions near lbs. */
    public void loadRegions(String appId, String lbs, RegionLoadListener listener, boolean useCache) {
        // Offset "0" requests the first page.
        load(appId, lbs, "0", listener);
    }

    /** Loads the page after the regions loaded so far (from the start when there are none). */
    public void loadMoreRegions(String appId, String lbs, PortalRegions loaded, RegionLoadListener listener) {
        // The next offset comes from the previously loaded page's getNext. With nothing loaded,
        // this behaves like loadRegions.
        load(appId, lbs, loaded == null ? "0" : loaded.getNext(), listener);
    }

    private void load(final String appId, final String lbs, final String offset, final RegionLoadListener listener) {
        // onBegin is called synchronously on the caller's thread, before the task is queued.
        listener.onBegin();
        // The result type is Object, so one value can carry either the page or the exception.
        // onPostExecute tells them apart with instanceof.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return model.loadRegions(appId, lbs, offset, PAGE_SIZE);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    // On an error, regions is null and hasData is false.
                    listener.onResult((Exception) result, null, 0, false);
                } else {
                    PortalRegions regions = (PortalRegions) result;
                    // hintId is always 0. hasData is false for an empty page. This branch requires
                    // a non-null page with a non-null item list.
                    listener.onResult(null, regions, 0, !regions.getItems().isEmpty());
                }
            }
        }.execute();
    }
}
