/*
 * Keeps the image-count badge in step with the number of selected images. A positive count is
 * shown as text; zero or less hides the badge, closes the image panel and resets the album icon to
 * unselected. addOffSet is not read.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker.ImageCountListener;

class CommentCountListener implements ImageCountListener {
    final CommentInputViewV2Controller controller;
    final CommentInputView             inputView;


    CommentCountListener(CommentInputViewV2Controller controller,
                         CommentInputView inputView) {
        this.controller = controller;
        this.inputView = inputView;
    }

    @Override
    public void onCountChanged(int addOffSet, int count) {
        // For example, count 3 shows "3", while count 0 takes the hiding branch.
        if (count > 0) {
        	inputView.imageCountText.setText(count + "");
        	inputView.imageCountText.setVisibility(View.VISIBLE);
        } else {
        	inputView.imageCountText.setVisibility(View.GONE);
        	inputView.imagePanel.setVisibility(View.GONE);
            if ((ImageView)inputView.rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView)inputView.rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_unselect);
            }
        }
    }
}
