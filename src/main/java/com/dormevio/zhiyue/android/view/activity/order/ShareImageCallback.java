/*
 * Finishes the share flow started by ProductImageClick. When the bitmap loader returns, it takes
 * the bitmap, or the launcher icon if none came back. It then opens a share dialog filled from the
 * order data map entries shareText, shareDesc, shareName, shareCode and shareUrl.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class ShareImageCallback extends BitmapLoader.BitmapLoadRequest.BitmapLoadCallback {

    final ProductImageClick parentClick;

    ShareImageCallback(ProductImageClick parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void onLoaded(BitmapLoader.BitmapLoadRequest r, Bitmap bmp) {
        Bitmap bitmap;
        // A null bitmap falls back to the launcher drawable, which must be a BitmapDrawable for
        // the cast to work.
        if (bmp == null) {
            bitmap = ((BitmapDrawable) parentClick.holder.adapter.listActivity
                    .getActivity().getResources()
                    .getDrawable(R.drawable.ic_launcher)).getBitmap();
        } else {
            bitmap = bmp;
        }

        // Each map entry is cast to String, so an absent key passes null to the dialog.
        ConfirmDialog.showShareDialog((ZhiyueApplication) parentClick.holder.adapter.listActivity
                .getActivity().getApplication(),
                parentClick.holder.adapter.listActivity.getActivity(),
                parentClick.holder.adapter.listActivity.getLayoutInflater(),
                parentClick.holder.adapter.listActivity.getActivity()
                        .getString(R.string.title_share_group_dialog),
                (String) parentClick.meta.getData().get("shareText"),
                (String) parentClick.meta.getData().get("shareDesc"),
                (String) parentClick.meta.getData().get("shareName"),
                (String) parentClick.meta.getData().get("shareCode"),
                (String) parentClick.meta.getData().get("shareUrl"), bitmap);
    }

}
