/*
 * Reloads the district page after a user load succeeds, but only when the page is already set up
 * and its currentUserId differs from the model's user id; in that case it passes true to
 * reloadData.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.VendorQueryTask;

/**
 * The user was loaded: a page already shown for another user loads its data again.
 */
class UserLoadCallback implements VendorQueryTask.VendorQueryListener {
    final DistrictMenuController controller;

    UserLoadCallback(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
        if (controller.isInitialized() && !StringUtils.equals(controller.currentUserId, controller.zhiyueModel.getUserId())) {
            controller.reloadData(true);
        }
    }
}
