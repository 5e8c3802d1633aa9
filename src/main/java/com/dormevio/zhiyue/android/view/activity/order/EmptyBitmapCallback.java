/*
 * Bitmap load callback for an order status row. onLoaded ignores both the request and the bitmap,
 * so whatever the loader returns, null included, is dropped.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class EmptyBitmapCallback extends BitmapLoader.BitmapLoadRequest.BitmapLoadCallback {

    /**
     * Stored at construction but not read by onLoaded.
     */
    final OrderPlacedListActivity.OrderPlacedAdapter.OrderStatusViewHolder holder;

    EmptyBitmapCallback(OrderPlacedListActivity.OrderPlacedAdapter.OrderStatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoaded(BitmapLoader.BitmapLoadRequest r, Bitmap bmp) {
        // do nothing
    }

}
