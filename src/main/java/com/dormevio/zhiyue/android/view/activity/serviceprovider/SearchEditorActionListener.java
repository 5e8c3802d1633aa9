/*
 * Submits a search from the keyboard. On the send action or an Enter key event, the listener reads
 * the search field, saves the keyword with the current time to the history table, runs search and
 * finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.database.table.SearchSecondHistoryTable;
import com.growingio.android.sdk.agent.VdsAgent;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ServiceSearchActivity activity;

    SearchEditorActionListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword;
        // The keyboard's send action or Enter submits. A cleared flag blocks repeat submits.
        if ((actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) || !this.activity.flag) {
            return false;
        }
        // The keyword is the toString of what the tracking call returns for searchInput. It is not
        // trimmed, so text made only of spaces passes the empty check.
        keyword = VdsAgent.trackEditTextSilent(this.activity.searchInput).toString();
        if (TextUtils.isEmpty(keyword)) {
            // Returning false leaves the event unconsumed, so the editor keeps its default
            // handling.
            return false;
        }
        // The time is stored as a string of milliseconds. For example, 12345 becomes "12345".
        this.activity.historyDao.insert(new SearchSecondHistoryTable(keyword, System.currentTimeMillis() + ""));
        this.activity.search(keyword);
        this.activity.finish();
        this.activity.flag = false;
        // Returning true consumes the action.
        return true;
    }
}
