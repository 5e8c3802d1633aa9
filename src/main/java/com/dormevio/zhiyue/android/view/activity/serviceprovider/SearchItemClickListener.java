/*
 * Runs a search from a tapped keyword row. The keyword at the tapped position is trimmed, saved to
 * history with the current time, and searched, and then the activity finishes.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.database.table.SearchSecondHistoryTable;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceSearchActivity activity;

    SearchItemClickListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The adapter must return a non-null keyword for every position, or trim throws before the
        // exit call.
        String keyword = this.activity.keywordAdapter.getKeyword(position).trim();
        if (TextUtils.isEmpty(keyword)) {
            // A blank entry trims to empty and is ignored. The exit call is still made before
            // returning, so every enter gets a matching exit.
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The trimmed keyword, not the raw one, is saved and searched. The time is stored as a
        // millisecond string.
        this.activity.historyDao.insert(new SearchSecondHistoryTable(keyword, System.currentTimeMillis() + ""));
        this.activity.search(keyword);
        this.activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
