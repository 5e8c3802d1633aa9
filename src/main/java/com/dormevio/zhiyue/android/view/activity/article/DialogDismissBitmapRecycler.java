/*
 * When a dialog it is attached to is dismissed, passes the view given at construction to
 * BitmapLoader.recycleViews. The dismissed dialog argument is ignored, so the view handled depends
 * only on the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class DialogDismissBitmapRecycler implements DialogInterface.OnDismissListener {
    final ArticleForumActivity.ActionHost host;
    final View view;

    DialogDismissBitmapRecycler(ArticleForumActivity.ActionHost actionHost, View view) {
        this.host = actionHost;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        BitmapLoader.recycleViews(this.view);
    }
}
