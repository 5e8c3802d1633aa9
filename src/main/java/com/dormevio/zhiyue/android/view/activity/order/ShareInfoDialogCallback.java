/*
 * Bitmap load callback that opens the group share dialog once the share image load finishes. It
 * reaches the activity through the ShareInfoCallback that created it. It takes the share text,
 * description, name, code and URL from the meta's data by key.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.BitmapLoadRequest.BitmapLoadCallback;
import com.dormevio.zhiyue.android.view.widget.DialogHelper;

class ShareInfoDialogCallback extends BitmapLoadCallback {
    final ShareInfoCallback handler;
    final ShareInfoMeta data;

    ShareInfoDialogCallback(ShareInfoCallback origin, ShareInfoMeta meta) {
        this.handler = origin;
        this.data = meta;
    }

    @Override
    public void onLoaded(BitmapLoadRequest request, Bitmap bitmap) {
        // Fall back to the launcher icon when no share image was loaded
        if (bitmap == null) {
            // The launcher drawable is cast to BitmapDrawable to get a Bitmap, so that resource
            // must be a bitmap drawable or the cast throws.
            bitmap = ((BitmapDrawable) this.handler.activity.getActivity().getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        }
        // Each share field is looked up by its key in the meta's data and cast to String before
        // the dialog is built.
        DialogHelper.showShareDialog((ZhiyueApplication) this.handler.activity.getActivity().getApplication(), this.handler.activity.getActivity(), this.handler.activity.getLayoutInflater(), this.handler.activity.getActivity().getString(R.string.title_share_group_dialog), (String) this.data.getData().get("shareText"), (String) this.data.getData().get("shareDesc"), (String) this.data.getData().get("shareName"), (String) this.data.getData().get("shareCode"), (String) this.data.getData().get("shareUrl"), bitmap);
    }
}
