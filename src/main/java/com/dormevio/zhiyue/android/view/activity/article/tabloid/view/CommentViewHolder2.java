/*
 * Looks up the views of one item_rv_article_tabloid_comment row once at construction, so binding
 * code can use the fields directly.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The views of one item_rv_article_tabloid_comment row.
 */
class CommentViewHolder2 extends cn.bingoogolapple.a.a.n {
    final View root;
    final ImageView avatar;
    final TextView nameText;
    final TextView levelText;
    /**
     * Typed as plain View, so code using these fields needs no particular widget class from the
     * layout.
     */
    final View talentIcon;
    final View regionLayout;
    final TextView regionText;
    final TextView timeText;
    final TextView likeButton;
    final TextView contentText;
    final TextView imageCountText;
    /**
     * Typed as ViewGroup so child views can be added to it or removed from it.
     */
    final ViewGroup voiceLayout;

    CommentViewHolder2(TabloidCommentAdapter adapter, View view) {
        super(view);
        // root is the row view itself, kept for code that needs the whole row.
        root = view;
        avatar = (ImageView) view.findViewById(R.id.iv_comment_avatar);
        nameText = (TextView) view.findViewById(R.id.tv_comment_name);
        levelText = (TextView) view.findViewById(R.id.tv_comment_level);
        talentIcon = view.findViewById(R.id.iv_comment_talent);
        regionLayout = view.findViewById(R.id.ll_comment_region);
        regionText = (TextView) view.findViewById(R.id.tv_comment_region);
        timeText = (TextView) view.findViewById(R.id.tv_comment_time);
        likeButton = (TextView) view.findViewById(R.id.tv_comment_like);
        contentText = (TextView) view.findViewById(R.id.tv_comment_content);
        imageCountText = (TextView) view.findViewById(R.id.tv_comment_images);
        voiceLayout = (ViewGroup) view.findViewById(R.id.ll_comment_voice);
    }
}
