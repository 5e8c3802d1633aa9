/*
 * Handles loading of a winner floor list. onBegin shows the loading view. The result handler hides
 * it again and stores the list on the activity. It then shows a toast with the exception message
 * on error, a load_fail toast for a null or empty list, or otherwise calls showFloors.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class GrabWinnerFloorListCallback implements ActionHelper.ActionCallback {
    final GrabWinnerFloorListActivity floorListActivity;

    GrabWinnerFloorListCallback(GrabWinnerFloorListActivity grabWinnerFloorListActivity) {
        this.floorListActivity = grabWinnerFloorListActivity;
    }

    @Override
    public void handle(Exception ex, Object result, int position) {
        // The result is passed on as an unchecked raw List; its elements are not checked against
        // GrabWinnerFloorMeta here.
        onFloorsLoaded(ex, (List) result, position);
    }

    @Override
    public void onBegin() {
        this.floorListActivity.loadingView.setVisibility(View.VISIBLE);
    }

    public void onFloorsLoaded(Exception ex, List<GrabWinnerFloorMeta> floorMetaList, int position) {
        // INVISIBLE keeps the loading view's layout space, unlike GONE.
        this.floorListActivity.loadingView.setVisibility(View.INVISIBLE);
        // The list is stored before any check, so on error or an empty load the activity's
        // floorMetaList is replaced by whatever arrived, null included.
        this.floorListActivity.floorMetaList = floorMetaList;
        if (ex != null) {
            this.floorListActivity.showToast(this.floorListActivity.getString(R.string.load_fail) + ":" + ex.getMessage());
        } else if (this.floorListActivity.floorMetaList == null || this.floorListActivity.floorMetaList.size() <= 0) {
            this.floorListActivity.showToastRes(R.string.load_fail);
        } else {
            this.floorListActivity.showFloors();
        }
    }
}
