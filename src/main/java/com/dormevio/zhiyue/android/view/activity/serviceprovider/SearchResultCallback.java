/*
 * Shows the hot keyword section when the keyword query returns a non-empty list. A null or empty
 * list leaves the section as it was, and nothing here hides it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class SearchResultCallback implements ActionHelper.ActionCallback {
    final ServiceSearchActivity activity;

    SearchResultCallback(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        showSearchResults(e, (List) result, tag);
    }

    public void showSearchResults(Exception e, List<String> metas, int tag) {
        // The exception argument is not checked, so only the list decides what happens.
        if (metas != null && metas != null && metas.size() != 0) {
            this.activity.hotKeywordsLayout.setVisibility(View.VISIBLE);
        }
    }
}
