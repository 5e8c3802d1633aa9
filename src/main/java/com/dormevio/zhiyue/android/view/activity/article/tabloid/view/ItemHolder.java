/*
 * Base holder for tabloid comment rows, adding to RecyclerView.ViewHolder one slot for the row's
 * menu action.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A comment row of the tabloid detail list, with the menu action of the comment bound to it.
 */
class ItemHolder extends RecyclerView.ViewHolder {
    /**
     * Set by CommentAdapter.onBindViewHolder to the same listener as the row tap; null until the
     * holder is first bound.
     */
    CommentMenuClickListener clickAction;

    ItemHolder(View view) {
        super(view);
    }
}
