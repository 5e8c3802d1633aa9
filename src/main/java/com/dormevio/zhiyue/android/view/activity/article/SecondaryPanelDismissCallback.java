/*
 * When a dialog it is registered on is dismissed, resumes the activity's secondary panel. The null
 * check covers a panel that is null at that moment, in which case nothing happens.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.DialogHelper;

class SecondaryPanelDismissCallback implements DialogHelper.DismissListener {
    final ArticleForumActivity activity;

    SecondaryPanelDismissCallback(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.widget.DialogHelper.DismissListener
    public void onDialogDismissed() {
        if (this.activity.secondaryPanel != null) {
            this.activity.secondaryPanel.resume();
        }
    }
}
