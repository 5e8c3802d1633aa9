/*
 * Toggles the emoji panel from its switch button. Opening shows emojis with the selected icon,
 * hides the image and voice panels with their icons unselected, and hides the soft keyboard. Icons
 * are looked up in the given root view and skipped when absent.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmojiSwitchClickListener implements View.OnClickListener {
    final CommentInputView commentView;
    final View             rootView;


    EmojiSwitchClickListener(CommentInputView commentView, View rootView) {
        this.commentView = commentView;
        this.rootView = rootView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only GONE counts as closed, so an INVISIBLE panel takes the closing branch.
        if (commentView.emojiPanel.getVisibility() == View.GONE) {
            commentView.emojiPanel.setVisibility(View.VISIBLE);
            if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
                ((ImageView) rootView.findViewById(R.id.ico_comment_emoji))
                        .setImageResource(R.drawable.comment_switch_emoji_selected);
            }
            commentView.imagePanel.setVisibility(View.GONE);
            if ((ImageView) rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView) rootView.findViewById(R.id.ico_comment_album))
                        .setImageResource(R.drawable.comment_switch_album_unselect);
            }
            PhoneUtils.hideSoftInput(commentView.inputEdit, commentView.context, true);
            commentView.voicePanel.setVisibility(View.GONE);
            if ((ImageView) rootView.findViewById(R.id.img_switch_voice) != null) {
                ((ImageView) rootView.findViewById(R.id.img_switch_voice))
                        .setImageResource(R.drawable.comment_switch_voice_unselect);
            }
        } else {
            // Closing hides only the emoji panel and resets its icon; the image and voice panels
            // and the keyboard are left as they are.
            commentView.emojiPanel.setVisibility(View.GONE);
            if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
                ((ImageView) rootView.findViewById(R.id.ico_comment_emoji))
                        .setImageResource(R.drawable.comment_switch_emoji_unselect);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
