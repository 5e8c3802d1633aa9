/*
 * Applies the result of a startup query to the controller. It ends the list refresh, records the
 * current user, and on a full refresh rebuilds the header before putting the loaded portal items
 * into the adapter and toggling the empty view.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class StartupResultHandler implements ActionHelper.ActionCallback {
    final DistrictMenuController controller;
    final boolean refreshAll;
    StartupResultHandler(DistrictMenuController controller, boolean refreshAll) {
        this.controller = controller;
        this.refreshAll = refreshAll;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object result, int code) {
        onStartupLoaded(e, (AppStartup) result, code);
    }

    public void onStartupLoaded(Exception e, AppStartup appStartup, int tag) {
        this.controller.feedAdapter.onRefreshComplete();
        // Updating the user id here keeps resume from reloading again for a user change this load
        // already covers.
        this.controller.currentUserId = controller.zhiyueModel.getUserId();
        if (controller.app.getMessageCountManager() != null) {
            controller.app.getMessageCountManager().update();
        }
        if (refreshAll) {
            AppResource resource = controller.app.getZhiyueModel().getAppResource();

            controller.bindResource(resource);
            controller.checkAd(resource);

            if (controller.pagerView != null) {
                ViewGroup headlineRoot = (ViewGroup) controller.pagerView.findViewById(R.id.headline_root);
                // Removing the old root's children detaches the reused headline banner view, which
                // initHeadline adds to the new root; Android does not allow adding a view that
                // still has a parent.
                headlineRoot.removeAllViews();
                // Clearing the cache makes getPagerView inflate a new header in initHeadline and
                // initPager.
                controller.pagerView = null;
            }

            controller.initHeadline();
            controller.initPager();
            // pager有修改应该通知一下adapter
            controller.feedAdapter.resetHeader(controller.pagerView);
        }

        AppPortalItems appPortalItems = controller.app.getZhiyueModel().getAppPortalItemsNewManager()
                .getAppPortalItemsNew();
        // An empty or missing item list leaves the adapter's current data and pinCount untouched.
        if (appPortalItems != null && appPortalItems.getAppPortalItems() != null
                && appPortalItems.getAppPortalItems().size() > 0) {
            controller.feedAdapter.setData(appPortalItems.getAppPortalItems());
            controller.pinCount = appPortalItems.getPinCount();
            // A next value of "-1" turns load-more off; any other value, including null, turns it
            // on.
            if (!StringUtils.equals(appPortalItems.getNext(), "-1")) {
                controller.feedAdapter.setMoreEnabled(true);
            } else {
                controller.feedAdapter.setMoreEnabled(false);
            }
        }
        // The empty view follows the adapter's count, so data kept from an earlier load still
        // hides it.
        if (controller.feedAdapter.getDataCount() > 0) {
            controller.toggleEmptyView(false);
        } else {
            controller.toggleEmptyView(true);
        }
    }
}
