/*
 * Shows the images_reach_limit toast each time the tracked image count is reported at or above the
 * limit; lower counts show nothing.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;

class ApplyGrabImageLimitListener implements ImageCountTracker.ImageCountListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabImageLimitListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onImageCountChanged(int limit, int images) {
        // The >= test also fires on an exact match, for example limit 9 with 9 images.
        if (images >= limit) {
            this.applyActivity.showToastRes(R.string.images_reach_limit);
        }
    }
}
