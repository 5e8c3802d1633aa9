/*
 * Handles the grab settings load for the apply form. onBegin shows the header progress bar. The
 * result handler hides it, shows a toast on failure, and on success enables the form and stores
 * the settings, types and fees on the activity. It then fills the form from the article passed in
 * at construction.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ApplyGrabSettingsCallback implements ActionHelper.ActionCallback {
    final ApplyGrabActivity applyActivity;
    final Article article;

    ApplyGrabSettingsCallback(ApplyGrabActivity applyGrabActivity, Article article) {
        this.applyActivity = applyGrabActivity;
        this.article = article;
    }

    @Override
    public void handle(Exception ex, Object result, int position) {
        // The raw result is cast to GrabSettingsMeta, so a result of any other type throws
        // ClassCastException here.
        onSettingsLoaded(ex, (GrabSettingsMeta) result, position);
    }

    @Override
    public void onBegin() {
        this.applyActivity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onSettingsLoaded(Exception ex, GrabSettingsMeta result, int position) {
        this.applyActivity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception or a null result both count as failure. The toast joins the exception
        // message and the result message, and each missing part adds an empty string.
        if (ex != null || result == null) {
            ToastUtils.show(this.applyActivity.getActivity(), "2131231007:" + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        this.applyActivity.setFormEnabled(true);
        this.applyActivity.grabSettings = result;
        GrabSettingsMeta.GrabData data = this.applyActivity.grabSettings.getData();
        this.applyActivity.types = data.getTypes();
        this.applyActivity.fees = data.getFees();
        this.applyActivity.fillArticle(this.article);
    }
}
