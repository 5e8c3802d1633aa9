/*
 * Dismiss listener that passes the preview view to BitmapLoader.recycleViews when the dialog
 * closes. This ties the release of that view's bitmaps to the dialog's lifetime, whatever way the
 * dialog was dismissed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class ViewRecycleOnDismiss implements android.content.DialogInterface.OnDismissListener {

    final TougaoPreviewActivity.ArticleActionHandler holder;
    final View previewView;

    ViewRecycleOnDismiss(TougaoPreviewActivity.ArticleActionHandler holder, View previewView) {
        this.holder = holder;
        this.previewView = previewView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BitmapLoader.recycleViews(previewView);
    }
}
