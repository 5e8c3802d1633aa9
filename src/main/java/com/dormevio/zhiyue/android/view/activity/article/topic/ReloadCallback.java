/*
 * Reloads the activity's data after an admin action succeeds. On failure it does nothing, so the
 * screen keeps its current content.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.admin.AdminActionHelper;

class ReloadCallback implements AdminActionHelper.Callback {
    final SubjectPostActivity activity;

    ReloadCallback(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.reloadData();
    }

    @Override
    public void onFailed() {
    }
}
