/*
 * Submits the typed search text when Enter is pressed in the search box. It saves the text to
 * history with the current time, returns it as tab_word with RESULT_OK, calls submitKeyword and
 * closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.database.table.SearchSecondHistoryTable;
import com.growingio.android.sdk.agent.VdsAgent;

class SecondSearchKeyListener implements View.OnKeyListener {
    final SecondSearchActivity activity;

    SecondSearchKeyListener(SecondSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down half of Enter acts, so one press submits once rather than twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editText = this.activity.searchEdit;
            String keyword = VdsAgent.trackEditTextSilent(editText).toString();

            // Empty text does nothing. Unlike the history path, the text is not trimmed, so input
            // made only of spaces still submits.
            if (!TextUtils.isEmpty(keyword)) {
                this.activity.historyTable.insert(new SearchSecondHistoryTable(keyword, System.currentTimeMillis()
                        + ""));
                Intent intent = new Intent(this.activity, SecondGoodsListActivity.class);
                intent.putExtra("tab_word", keyword);
                this.activity.setResult(Activity.RESULT_OK, intent);

                this.activity.submitKeyword(keyword);

                this.activity.finish();
            }

        }

        // Returns false for every key, so the event is never consumed and the view's own key
        // handling still runs.
        return false;
    }
}
