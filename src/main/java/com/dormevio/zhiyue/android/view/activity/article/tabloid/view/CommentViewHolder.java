/*
 * Looks up the six TextViews of one comment row once, when the row is inflated, so CommentAdapter
 * can fill them on every bind without searching the view tree.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The views of one item_tabloid_detail_comment row.
 */
class CommentViewHolder extends ItemHolder {
    final TextView nameText;
    final TextView quoteButton;
    final TextView contentText;
    final TextView imageButton;
    final TextView likeButton;
    final TextView replyButton;

    CommentViewHolder(View view) {
        // ItemHolder adds the clickAction slot that CommentAdapter sets on each bind.
        super(view);
        nameText = (TextView) view.findViewById(R.id.tv_comment_name);
        quoteButton = (TextView) view.findViewById(R.id.tv_comment_quote);
        contentText = (TextView) view.findViewById(R.id.tv_comment_content);
        imageButton = (TextView) view.findViewById(R.id.tv_comment_images);
        likeButton = (TextView) view.findViewById(R.id.tv_comment_like);
        replyButton = (TextView) view.findViewById(R.id.tv_comment_reply);
    }
}
