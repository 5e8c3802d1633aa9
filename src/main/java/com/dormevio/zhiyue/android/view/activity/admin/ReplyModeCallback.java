/*
 * Tears reply mode down when the emoticon edit box closes. It hides the soft keyboard for the text
 * field, resets and hides the comment input, turns reply mode off and makes the text field
 * unfocusable.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * 表情输入框关闭时的回调
 *
 */
class ReplyModeCallback implements com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit.EmoticonEditCloseListener {

    final TougaoPreviewActivity activity;

    ReplyModeCallback(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        PhoneUtils.hideSoftInput(activity.findViewById(R.id.text), activity.getActivity(), true);
        activity.commentInput.resetInput();
        activity.commentInput.showInput(false);
        activity.setReplyMode(false);
        // The false_text field is then emptied and given the reply-owner hint again, so the next
        // reply starts from the default prompt.
        activity.findViewById(R.id.text).setFocusable(false);

        ((EmoticonTextEdit) activity.findViewById(R.id.false_text)).setText("");
        ((EmoticonTextEdit) activity.findViewById(R.id.false_text)).setHint(activity.getString(R.string.hint_reply_owner));
    }

}
