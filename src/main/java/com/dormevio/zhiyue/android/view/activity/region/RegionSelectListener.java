/*
 * Connects the region list's refresh and load-more callbacks to the region state's RegionSwitcher,
 * passing the app id, an empty string and the shared load callback. Load-more also passes the last
 * stored regions result, so it depends on the callback having saved one.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.CommonListView;
import com.dormevio.zhiyue.android.view.task.RegionSwitcher;

import java.util.List;

class RegionSelectListener implements CommonListView.ListAdapterCallback {

    final SecondFilterView.RegionState regionHolder;
    final SecondFilterView filterView;
    final RegionSwitcher.RegionLoadListener callback;

    RegionSelectListener(SecondFilterView.RegionState regionHolder,
                         SecondFilterView filterView, RegionSwitcher.RegionLoadListener callback) {
        this.regionHolder = regionHolder;
        this.filterView = filterView;
        this.callback = callback;
    }

    @Override
    public void onLoadMore(List<Object> datas) {
        regionHolder.regionSwitcher.loadMoreRegions(ZhiyueApplication.getInstance()
                .getAppId(), "", regionHolder.portalRegions,
                callback);
    }

    @Override
    public void onRefresh(boolean isRetry) {
        // Refresh loads from the start; isRetry is ignored and false is passed as the last
        // argument.
        regionHolder.regionSwitcher.loadRegions(ZhiyueApplication.getInstance()
                .getAppId(), "", callback, false);
    }

}
