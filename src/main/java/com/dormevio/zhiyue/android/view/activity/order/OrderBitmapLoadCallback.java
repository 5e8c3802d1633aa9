/*
 * Bitmap load callback tied to the group order list activity; its loaded handler has an empty
 * body, so a finished load leaves the activity's views unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest.BitmapLoadCallback;

class OrderBitmapLoadCallback extends BitmapLoadCallback {

    final OrderGroupProductOrderListActivity activity;

    OrderBitmapLoadCallback(OrderGroupProductOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(BitmapLoadRequest request, Bitmap bitmap) {
    }

}
