/*
 * When the search input gains focus, the suggestion and result panels are hidden and the empty
 * view is shown.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SubjectSearchActivity activity;

    SearchFocusListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // All three panels are set, so the outcome doesn't depend on which one was showing.
            this.activity.suggestionView.setVisibility(View.GONE);
            this.activity.resultView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }

    }
}
