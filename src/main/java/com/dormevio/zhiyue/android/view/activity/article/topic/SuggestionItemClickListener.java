/*
 * Runs a search for a tapped suggestion: the suggestion text at the tapped position is copied into
 * the search box and then searched.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectSearchActivity activity;

    SuggestionItemClickListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        String suggestion = this.activity.suggestionAdapter.getSuggestion(position);
        // The box is filled first because other code reads the keyword from it, such as
        // SearchLoadListener for later pages and SearchResultBinder for highlighting, and this
        // keeps them in step with this search.
        this.activity.searchInput.setText(suggestion);
        this.activity.performSearch(suggestion);
        NBSEventTraceEngine.onItemClickExit();
    }
}
