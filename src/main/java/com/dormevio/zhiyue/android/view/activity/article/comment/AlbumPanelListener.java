/*
 * Makes the image panel the only input panel open when it reports opening. The image panel is
 * shown and the album icon marked selected only if images are already chosen. The emoji and voice
 * panels are always hidden with their icons unselected, and the soft keyboard is hidden. It reads
 * the controller's image list and activity and the input view's panels, so both must be ready
 * before the panel opens.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.activity.ImageSelectPanel.ImageSelectListener;

class AlbumPanelListener implements ImageSelectListener {
    final CommentInputViewV2Controller controller;
    final CommentInputView             inputView;


    AlbumPanelListener(
    		CommentInputViewV2Controller controller,
    		CommentInputView inputView) {
        this.controller = controller;
        this.inputView = inputView;
    }

    @Override
    public void onPanelOpen(View v) {
    	// With no images chosen, the image panel and album icon keep their current state, but the
    	// other panels still close below.
    	if (controller.imageController.getImageInfos().size() > 0) {
    		inputView.imagePanel.setVisibility(View.VISIBLE);
            // Each icon lookup is null-checked, so a layout without that view is skipped.
            if ((ImageView)inputView.rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView)inputView.rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_selected);
            }
		}
        inputView.emojiPanel.setVisibility(View.GONE);
        if ((ImageView)inputView.rootView.findViewById(R.id.ico_comment_emoji) != null) {
            ((ImageView)inputView.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
        }
        inputView.voicePanel.setVisibility(View.GONE);
        if ((ImageView)inputView.rootView.findViewById(R.id.img_switch_voice) != null) {
            ((ImageView)inputView.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
        }
        PhoneUtils.hideSoftInput(inputView.inputEdit, controller.activity, true);
    }
}
