/*
 * Refreshes the image hint text on the order edit screen whenever the image count tracker reports
 * a change.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;

class ImageCountCallback implements ImageCountTracker.ImageCountListener {
    private final OrderDetailEditActivity activity;

    ImageCountCallback(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The format arguments go left first, then total, so the string resource must use them in that
     * order; for example, left 3 of total 9 fills in 3 and then 9.
     */
    @Override
    public void onCountChanged(int total, int left) {
        ((TextView) activity.findViewById(R.id.text_image_hint)).setText(String
                .format(activity.getString(R.string.image_count_hint), left, total));
    }
}
