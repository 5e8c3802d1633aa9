/*
 * Checks the text typed into the link dialog. Text that passes the link check is handed to the
 * activity to parse; any other text only shows a toast asking for new input.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class LinkInputConfirmListener implements ConfirmDialog.InputListener {
    final SubjectPostActivity activity;

    LinkInputConfirmListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public void onInput(View view, String input) {
        if (StringUtils.isLink(input)) {
            this.activity.parseLink(input);
        } else {
            this.activity.showToast("链接不符合规则，请重新输入");
        }
    }
}
