/*
 * Result callback for a cancel-star request, the reverse of StarCallback. On success the icon is
 * deselected, the label shows the star text, and the activity's result is set to 11. On failure
 * the icon is selected again and the label goes back to the cancel-star text.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.StarActionHelper;

class StarCancelCallback implements StarActionHelper.Callback {
    final TougaoPreviewActivity.ArticleActionHandler holder;
    final ImageView iconView;
    final TextView textView;

    StarCancelCallback(TougaoPreviewActivity.ArticleActionHandler holder, ImageView iconView, TextView textView) {
        this.holder = holder;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public void success() {
        // The drawable is set again on both paths, so the icon is correct even if the view was
        // showing a different image.
        iconView.setImageResource(R.drawable.selector_article_more_action_item_like);
        iconView.setSelected(false);
        textView.setText(holder.activity.getString(R.string.forum_star));
        holder.activity.setResult(11);
    }

    @Override
    public void fail() {
        // Failure does not touch the activity result; only success sets it.
        iconView.setImageResource(R.drawable.selector_article_more_action_item_like);
        iconView.setSelected(true);
        textView.setText(holder.activity.getString(R.string.forum_star_cancel));
    }
}
