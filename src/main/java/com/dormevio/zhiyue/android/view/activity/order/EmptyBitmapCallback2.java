/*
 * Bitmap-load callback whose onLoaded ignores both the request and the bitmap, so a load that uses
 * it has no visible effect when it finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest.BitmapLoadCallback;

class EmptyBitmapCallback2 extends BitmapLoadCallback {

    final OrderProductCommentListActivity activity;

    EmptyBitmapCallback2(OrderProductCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(BitmapLoadRequest request, Bitmap bitmap) {

    }

}
