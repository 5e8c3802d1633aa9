/*
 * Hides the progress_bar found under rootView when a non-null bitmap is delivered; with a null
 * bitmap nothing changes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest.BitmapLoadCallback;

class ProgressHideBitmapCallbackCopy extends BitmapLoadCallback {

    final OrderShopPresenter presenter;
    final View rootView;

    ProgressHideBitmapCallbackCopy(OrderShopPresenter presenter, View rootView) {
        this.presenter = presenter;
        this.rootView = rootView;
    }

    @Override
    public void onLoaded(BitmapLoadRequest request, Bitmap bitmap) {
        // The lookup runs for each delivered bitmap, so repeated loads into the same root keep the
        // bar hidden.
        if (bitmap != null) {
            rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
    }
}
