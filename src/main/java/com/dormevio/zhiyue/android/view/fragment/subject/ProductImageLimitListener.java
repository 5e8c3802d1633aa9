/*
 * Shows a toast once the product image tracker reports that it has reached its image limit, in the
 * same way as the description image listener.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;

class ProductImageLimitListener implements ImageCountTracker.ImageCountListener {
    ProductImageLimitListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    final ServiceProductEditFragment fragment;

    @Override
    public void onImageCountChanged(int maxCount, int currentCount) {
        // The limit counts as reached when currentCount equals maxCount or goes past it. For
        // example, 9 of 9 triggers the toast.
        if (currentCount >= maxCount) {
            ToastUtils.showTextRes(fragment.getActivity(), R.string.images_reach_limit);
        }
    }
}
