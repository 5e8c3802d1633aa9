/*
 * Runs a search from a tapped history entry. The trimmed keyword is saved again to the history
 * table with the current time, returned to the caller as the tab_word extra with RESULT_OK, and
 * passed to submitKeyword. The search screen is then closed.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.database.table.SearchSecondHistoryTable;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondSearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final SecondSearchActivity activity;

    SecondSearchHistoryClickListener(SecondSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        String keyword = this.activity.historyAdapter.getItem(position).trim();

        // Blank or whitespace-only entries trim to empty and are ignored, which leaves the screen
        // open and the history unchanged.
        if (TextUtils.isEmpty(keyword)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        this.activity.historyTable.insert(new SearchSecondHistoryTable(keyword, System.currentTimeMillis() + ""));
        Intent intent = new Intent(this.activity, SecondGoodsListActivity.class);
        intent.putExtra("tab_word", keyword);
        // The result is set before finish so that it is delivered to the calling activity.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.submitKeyword(keyword);
        this.activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
