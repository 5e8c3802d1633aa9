/*
 * Updates the more-actions star item after an unstar request. Success shows the unstarred state
 * and the star label and sets the activity result; failure puts back the starred state and the
 * cancel label.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeTask;

class UnstarCallback implements LikeTask.Callback {
    final ArticleForumActivity.ActionHost host;
    final ImageView likeIcon;
    final TextView textView;

    UnstarCallback(ArticleForumActivity.ActionHost actionHost, ImageView imageView, TextView textView) {
        this.host = actionHost;
        this.likeIcon = imageView;
        this.textView = textView;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.likeview.LikeTask.Callback
    public void success() {
        // The same drawable is set in both outcomes; only the selected flag differs between them.
        this.likeIcon.setImageResource(R.drawable.selector_article_more_action_item_like);
        this.likeIcon.setSelected(false);
        this.textView.setText(this.host.activity.getString(R.string.forum_star));
        // Only success sets result 11; fail leaves the activity result as it was.
        this.host.activity.setResult(11);
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.likeview.LikeTask.Callback
    public void fail() {
        this.likeIcon.setImageResource(R.drawable.selector_article_more_action_item_like);
        this.likeIcon.setSelected(true);
        this.textView.setText(this.host.activity.getString(R.string.forum_star_cancel));
    }
}
