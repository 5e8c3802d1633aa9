/*
 * Holds the three views of one comment entry and sets their count text and visibility.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CommentEntryViewHolder {
    final View        container;
    final ImageButton actionButton;
    final TextView    countText;


    public CommentEntryViewHolder(View container, ImageButton actionButton,
            TextView countText) {
        this.container = container;
        this.actionButton = actionButton;
        this.countText = countText;
    }

    /**
     * Counts of zero or below clear the label rather than showing "0"; a count of 5 shows "5".
     */
    public void setCommentCount(int commentCount) {
        if (commentCount > 0) {
            countText.setText(commentCount + "");
        } else {
            countText.setText("");
        }
    }

    /**
     * The body is empty, so calling it changes nothing; reset below is the same.
     */
    public void release() {
    }

    public void reset() {
    }

    public ImageButton getActionButton() {
        return actionButton;
    }

    /**
     * The same value is applied to each of the three views, not only to the container.
     */
    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
        actionButton.setVisibility(visibility);
        countText.setVisibility(visibility);
    }
}
