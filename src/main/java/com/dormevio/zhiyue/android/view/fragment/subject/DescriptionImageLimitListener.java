/*
 * Shows a toast once the description image tracker reports that it has reached its image limit.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;

class DescriptionImageLimitListener implements ImageCountTracker.ImageCountListener {
    DescriptionImageLimitListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    final ServiceProductEditFragment fragment;

    @Override
    public void onImageCountChanged(int maxCount, int currentCount) {
        // Uses >= so the toast appears at the limit itself. For example, with maxCount 9 a
        // currentCount of 9 shows it and 8 does not.
        if (currentCount >= maxCount) {
            ToastUtils.showTextRes(fragment.getActivity(), R.string.images_reach_limit);
        }
    }
}
