/*
 * Bitmap-load callback that hides the progress bar inside the given root view once a non-null
 * bitmap arrives; a null bitmap leaves the bar as it was.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest.BitmapLoadCallback;

class ProgressHideBitmapCallback extends BitmapLoadCallback {

    final OrderShopPresenter presenter;
    final View rootView;

    ProgressHideBitmapCallback(OrderShopPresenter shopPresenter, View rootView) {
        this.presenter = shopPresenter;
        this.rootView = rootView;
    }

    @Override
    public void onLoaded(BitmapLoadRequest request, Bitmap bitmap) {
        if (bitmap != null) {
            // The bar is looked up under rootView, not the activity, so only the bar inside that
            // view is affected.
            rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
    }
}
