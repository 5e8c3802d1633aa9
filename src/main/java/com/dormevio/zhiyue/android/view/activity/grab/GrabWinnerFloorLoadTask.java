/*
 * In the action helper's query step, fetches the winner floor list for the activity's grabId from
 * the application model and stores it in the result holder. grabId is read when the query runs,
 * not at construction.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class GrabWinnerFloorLoadTask extends ActionHelper<List<GrabWinnerFloorMeta>> {
    final GrabWinnerFloorListActivity floorListActivity;

    GrabWinnerFloorLoadTask(GrabWinnerFloorListActivity grabWinnerFloorListActivity) {
        this.floorListActivity = grabWinnerFloorListActivity;
    }

    @Override
    protected void query(ActionHelper<List<GrabWinnerFloorMeta>>.ResultHolder rh) throws Exception {
        rh.result = ZhiyueApplication.getInstance().getZhiyueModel().getGrabWinnerFloorMetaList(this.floorListActivity.grabId);
    }
}
