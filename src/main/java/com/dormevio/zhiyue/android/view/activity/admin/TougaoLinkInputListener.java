/*
 * Takes the text entered in a link input dialog and applies it as a link only when
 * StringUtils.isValidLink accepts it. Otherwise it shows a message saying the link breaks the
 * rules and asking for a new one.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class TougaoLinkInputListener implements ConfirmDialog.InputListener {
    TougaoLinkInputListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onInput(View v, String content) {
        if (StringUtils.isValidLink(content)) {
            activity.applyLink(content);
        } else
            activity.showMessage("链接不符合规则，请重新输入");
    }

    final TougaoAutoSaveActivity activity;
}
