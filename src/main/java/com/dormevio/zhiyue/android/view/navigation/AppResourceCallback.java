/*
 * Receives the outcome of a ResourceHelper lookup: an error is only logged, while a successful
 * AppResource is handed to the controller.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.helper.ResourceHelper;

class AppResourceCallback implements ResourceHelper.Callback {
    final DistrictMenuController controller;

    AppResourceCallback(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Exception ex, AppResource ar) {
        if (ex != null) {
            LogUtils.e("DistrictMenuWithFeedController", ex);
        } else {
            // Binding runs before the ad check, both receive the same resource, and neither runs
            // when ex is non-null.
            controller.bindResource(ar);
            controller.checkAd(ar);
        }
    }
}
