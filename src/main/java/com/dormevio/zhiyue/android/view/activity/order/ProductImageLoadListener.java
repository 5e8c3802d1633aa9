/*
 * Bitmap-load callback for a product row that hides the row's progress bar when the image request
 * completes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class ProductImageLoadListener extends BitmapLoader.BitmapLoadRequest.BitmapCallback {
    private final ShopProductListActivity.ProductHolder holder;

    ProductImageLoadListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(BitmapLoader.BitmapLoadRequest request, Bitmap bitmap) {
        // The bitmap argument is not checked, so the bar is hidden whatever value arrives.
        holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
