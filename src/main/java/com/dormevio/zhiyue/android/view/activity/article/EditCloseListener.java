/*
 * When the emoticon editor closes, this hides the emoticons, makes the text view unfocusable, and
 * then hides the activity's input panel.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EditCloseListener implements EmoticonTextEdit.EmoticonEditCloseListener {
    final ArticleForumActivity activity;

    EditCloseListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }

    @Override
    public void onClose() {
        activity.emoticonEditor.setEmoticonShown(false);
        activity.findViewById(R.id.text).setFocusable(false);
        activity.hideInputPanel();
    }
}
