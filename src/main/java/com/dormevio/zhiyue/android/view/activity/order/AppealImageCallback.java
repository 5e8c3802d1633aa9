/*
 * Bitmap-load callback bound to an OrderCustomerAppealActivity, given to the bitmap loader so that
 * a finished image request reaches this object's onComplete.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class AppealImageCallback extends BitmapLoader.BitmapLoadRequest.BitmapCallback {
    private final OrderCustomerAppealActivity activity;

    AppealImageCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(BitmapLoader.BitmapLoadRequest request, Bitmap bitmap) {
    }
}
