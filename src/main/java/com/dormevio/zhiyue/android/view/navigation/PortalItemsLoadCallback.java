/*
 * Handles the reply to a paged portal-items request for the controller's feed adapter, choosing
 * among three cases.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Appends the loaded page to the feed; more stays enabled until the server's next is "-1". A
 * failed load tells the user and lets the list ask again.
 */
class PortalItemsLoadCallback implements ActionHelper.ActionCallback<AppPortalItems> {
    final DistrictMenuController controller;
    final AppPortalItemsNewManager manager;

    PortalItemsLoadCallback(DistrictMenuController controller, AppPortalItemsNewManager manager) {
        this.controller = controller;
        this.manager = manager;
    }

    /**
     * Nothing is shown when the request starts.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, AppPortalItems result, int tag) {
        // An error leaves paging enabled so the next request can try again; nothing is appended.
        if (e != null) {
            ToastUtils.show(controller.getActivity(), R.string.district_load_fail);
            controller.feedAdapter.setMoreEnabled(true);
            return;
        }
        // No error and no result ends paging, and nothing is appended.
        if (result == null) {
            controller.feedAdapter.setMoreEnabled(false);
            return;
        }
        // The page is appended before paging is decided; a next of "p2" keeps more enabled, while
        // "-1" disables it.
        controller.feedAdapter.addData(result.getAppPortalItems());
        controller.feedAdapter.setMoreEnabled(!StringUtils.equals(result.getNext(), "-1"));
    }
}
