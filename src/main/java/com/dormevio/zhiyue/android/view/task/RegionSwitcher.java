package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

/**
 * Switches to a region: fetches the region by its id from the server, off the UI thread, and
 * hands it to the listener (null when it cannot be had).
 */
public class RegionSwitcher {

    /** Told the region switched to, or null when the switch failed. */
    public interface RegionSelectListener {
        void onRegionSelected(PortalRegion region);
    }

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
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                listener.onRegionSelected(region);
            }
        }.execute();
    }
}
