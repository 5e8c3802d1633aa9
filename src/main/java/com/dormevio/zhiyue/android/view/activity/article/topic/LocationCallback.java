/*
 * Copies address updates from the location helper into the post draft's location. Location checks
 * are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationCallback implements LocationHelper.LocationListener {
    final SubjectPostActivity activity;

    LocationCallback(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public void onLocationChecked(String location, boolean cityChanged) {
    }

    @Override
    public void onAddressChanged(String address) {
        // Updates that arrive before the draft exists are dropped.
        if (this.activity.postDraft != null) {
            this.activity.postDraft.setLoc(address);
        }
    }
}
