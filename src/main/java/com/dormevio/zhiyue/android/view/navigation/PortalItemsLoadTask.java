/*
 * Fetches the next page of portal items off the main flow. query is the one hook overridden from
 * ActionHelper: it stores whatever the manager's getMore returns in the holder, and any exception
 * getMore throws passes straight out of query.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Loads the next page of the district feed in the background.
 */
class PortalItemsLoadTask extends ActionHelper<AppPortalItems> {
    final DistrictMenuController controller;
    final AppPortalItemsNewManager manager;

    PortalItemsLoadTask(DistrictMenuController controller, AppPortalItemsNewManager manager) {
        this.controller = controller;
        this.manager = manager;
    }

    @Override
    protected void query(ActionHelper<AppPortalItems>.ResultHolder holder) throws Exception {
        holder.result = manager.getMore();
    }
}
