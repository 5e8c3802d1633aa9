/*
 * When the emoticon panel closes, toggles the soft keyboard on the activity's text view, hides the
 * start_comment view and resets the comment input, returning the reply box to its idle state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class HideCommentBoxListener implements EmoticonTextEdit.EmoticonEditCloseListener {
    final VipMessageCenterActivity activity;

    HideCommentBoxListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonPanelClosed() {
        PhoneUtils.toggleSoftInput(activity.findViewById(R.id.text),
                activity.getActivity(), true);
        activity.findViewById(R.id.start_comment)
                .setVisibility(View.GONE);
        activity.commentInput.reset();
    }


}
