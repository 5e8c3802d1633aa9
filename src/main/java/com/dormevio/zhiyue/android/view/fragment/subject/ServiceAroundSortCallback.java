/*
 * Applies the sort option the user picked to the provider list. It clears the list, sets the
 * fragment's sort field, direction and coordinates, records an analytics event, and then switches
 * the refresh view to refreshing. The option is found by comparing its status with the statuses of
 * the first three entries of the stored list, in order.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.dormevio.zhiyue.android.view.sort.OnSortSelectedListener;
import com.dormevio.zhiyue.android.view.sort.SortOption;

import java.util.List;

class ServiceAroundSortCallback implements OnSortSelectedListener {

    final ServiceAroundFragment fragment;
    /**
     * A raw list of SortOption. Indices 0, 1 and 2 are compared in turn, so the list needs three
     * entries whenever a status matches neither of the first two.
     */
    final List statuses;

    ServiceAroundSortCallback(ServiceAroundFragment fragment, List statuses) {
        this.fragment = fragment;
        this.statuses = statuses;
    }

    @Override
    public void onSortSelected(int status, String id) {
        // The old rows are cleared before the new order is set. Without a list controller this
        // step is skipped.
        if (fragment.listController != null) {
            fragment.listController.finishLoading();
            fragment.refreshView.setNoMoreData();
            fragment.listController.clear();
        }
        // The first two options sort descending (desc 1) and set both coordinates to empty
        // strings.
        if (status == ((SortOption) statuses.get(0)).getStatus()) {
            fragment.desc = 1;
            fragment.sort_order = "total_in_orders";
            fragment.location_longitude = "";
            fragment.location_latitude = "";
            // sa 次数
            ActionMessageService sakaSliService = new ActionMessageService(
                    ZhiyueApplication.getInstance());
            sakaSliService.track(ActionMessageService.SortEvent.TIMES);

        } else if (status == ((SortOption) statuses.get(1)).getStatus()) {
            fragment.desc = 1;
            fragment.sort_order = "date_added";
            fragment.location_longitude = "";
            fragment.location_latitude = "";
            // sa 新发布
            ActionMessageService sakaSliService4 = new ActionMessageService(
                    ZhiyueApplication.getInstance());
            sakaSliService4.track(ActionMessageService.SortEvent.NEW);

        } else if (status == ((SortOption) statuses.get(2)).getStatus()) {
            // Only this option sorts ascending (desc 0).
            fragment.desc = 0;
            fragment.sort_order = "location";
            // When no location is known, the coordinates keep their previous values. These are
            // empty strings if an earlier option cleared them.
            if (fragment.location != null) {
                fragment.location_latitude = "" + fragment.location.getLatitude();
                fragment.location_longitude = "" + fragment.location.getLongitude();
            }
            // sa 离我最近
            ActionMessageService sakaSliService23 = new ActionMessageService(
                    ZhiyueApplication.getInstance());
            sakaSliService23.track(ActionMessageService.SortEvent.NEAR);
        }
        // This runs last, after all fields are set. A status that matches none of the three
        // options still clears the list and reaches this line.
        if (fragment.refreshView != null)
            fragment.refreshView.setRefreshing(true);
    }
}
