package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;

class SearchKeyListener implements View.OnKeyListener {
    final SubjectSearchActivity activity;

    SearchKeyListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only on ACTION_DOWN, so each Enter press searches once, not once for the press and
        // again for the release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = VdsAgent.trackEditTextSilent(this.activity.searchInput).toString().trim();
            // An empty keyword shows a hint but still calls performSearch.
            if (TextUtils.isEmpty(keyword))
                this.activity.showToast("请输入话题");

            this.activity.performSearch(keyword);
        }

        // Returning false lets the Enter key event continue to other handlers.
        return false;
    }
}
