/*
 * Query step for an ActionHelper that may refresh the app startup data and then always asks the
 * portal-items manager for new items. When loadAppStartup is false, or the startup call throws,
 * holder.result is left as it was, so callers cannot count on a result being set.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class AppStartupQueryTask extends ActionHelper<AppStartup> {
    final DistrictMenuController controller;
    final boolean loadAppStartup;

    AppStartupQueryTask(DistrictMenuController controller, boolean loadAppStartup) {
        this.controller = controller;
        this.loadAppStartup = loadAppStartup;
    }

    @Override
    protected void query(ActionHelper<AppStartup>.ResultHolder holder) throws Exception {
        if (loadAppStartup) {
            try {
                holder.result = controller.app.getZhiyueModel()
                        .appStartup("build;version;user;navi;counts;itemsnew;resnew", false,
                                controller.app.getStartupParam(), controller.app.getStartupExtraParam());
            } catch (Exception e) {
                // a failed startup refresh is ignored; the new portal items are still fetched below
            }
        }
        // Runs outside the try, so it executes whether or not the startup request was made or
        // failed; an exception thrown here propagates out of query.
        controller.app.getZhiyueModel().getAppPortalItemsNewManager().getNew(false, false);
    }
}
