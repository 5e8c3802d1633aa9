/*
 * Reacts to the end of a clip list load: an error is only logged, under the tag shown, and a
 * success reloads the controller's nav controller if one is set.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;

/**
 * The app's clips were loaded: the grid is built again from them.
 */
class ClipsLoadCallback implements ClipMetaListTask.Callback {
    final DistrictMenuController controller;

    ClipsLoadCallback(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Exception e, ClipMetaList clips) {
        if (e != null) {
            LogUtils.e("DistrictMenuWithFeedController", e);
        } else if (controller.navController != null) {
            controller.navController.reload();
        }
    }
}
