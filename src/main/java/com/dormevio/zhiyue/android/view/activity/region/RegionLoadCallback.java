/*
 * Receives the result of a region load and fills the region list. On failure it shows a toast.
 * Otherwise it puts an entry with an empty id at the top, appends the loaded items and sets
 * whether more pages exist. The result is kept on the region state so a later load-more call can
 * continue from it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.RegionSwitcher;

import java.util.ArrayList;

class RegionLoadCallback implements RegionSwitcher.RegionLoadListener {

    final SecondFilterView.RegionState regionHolder;
    final SecondFilterView filterView;

    RegionLoadCallback(SecondFilterView.RegionState regionHolder, SecondFilterView filterView) {
        this.regionHolder = regionHolder;
        this.filterView = filterView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception ex, PortalRegions result,
                  int hintId, boolean hasData) {
        // The result is stored before the null check, so a failed load replaces the previous
        // result with null.
        regionHolder.portalRegions = result;
        regionHolder.regionList.finishLoading();
        if (result == null) {
            ToastUtils.show(regionHolder.filterView.context,
                    R.string.get_fail);
        } else {
            // 列表首项为“不限区域”
            ArrayList<PortalRegion> ignoreNear = new ArrayList<PortalRegion>();
            // The top entry is built locally, with an empty id and the area_ignore string as its
            // name.
            ignoreNear.add(new PortalRegion("", regionHolder.filterView.context.getString(R.string.area_ignore)));
            // setData replaces the list's rows, so the list is rebuilt from this entry followed by
            // the result's items.
            regionHolder.regionList.setData(ignoreNear);
            regionHolder.regionList.appendData(result.getItems());
            // More pages only when next is present and its long value is positive; for example, a
            // null next or a value of 0 turns load-more off.
            if ((result.getNext() == null)
                    || (result.getLongNext() <= 0)) {
                regionHolder.regionList.setHasMore(false);
            } else {
                regionHolder.regionList.setHasMore(true);
            }
        }
    }
}
