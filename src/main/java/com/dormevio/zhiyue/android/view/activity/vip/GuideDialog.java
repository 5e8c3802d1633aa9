/*
 * A dialog fragment that remembers the region picked through selectRegion and then closes itself.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.DialogFragment;

/**
 * The first-run guide shown over the main screen; it closes once the user has picked a region.
 */
public class GuideDialog extends DialogFragment {

    private String selectedRegionId;

    /** Marks regionId as the user's pick and closes the guide. */
    public void selectRegion(String regionId) {
        // The pick is stored before dismiss, so the value is in place by the time the dialog
        // closes.
        selectedRegionId = regionId;
        dismiss();
    }
}
