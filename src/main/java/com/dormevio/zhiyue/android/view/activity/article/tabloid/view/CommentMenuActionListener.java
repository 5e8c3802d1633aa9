/*
 * Connects the row-tap menu dialog to ActionMenuListener. Each picked item builds a new
 * MenuClickSpan from the adapter and comment held by the CommentMenuListener and passes the tapped
 * view on, so both menus run the same handling.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.presenter.ActionMenuDialog;

/**
 * Carries out the item picked from the menu a row tap opened, as for the menu of the row's text.
 */
class CommentMenuActionListener implements ActionMenuDialog.OnMenuItemClickListener {
    final CommentMenuListener menuListener;

    CommentMenuActionListener(CommentMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onMenuItemClick(View view) {
        new ActionMenuListener(new MenuClickSpan(menuListener.adapter, menuListener.comment)).onMenuItemClick(view);
    }
}
