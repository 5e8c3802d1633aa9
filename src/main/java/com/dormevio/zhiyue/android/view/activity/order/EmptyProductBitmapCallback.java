/*
 * Bitmap load callback for an order detail row. onLoaded ignores both the request and the bitmap,
 * so any result, including null, is discarded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class EmptyProductBitmapCallback extends BitmapLoader.BitmapLoadRequest.BitmapLoadCallback {

    /**
     * Stored at construction but not read by onLoaded.
     */
    final OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder;

    EmptyProductBitmapCallback(OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoaded(BitmapLoader.BitmapLoadRequest r, Bitmap bmp) {
        // do nothing
    }

}
