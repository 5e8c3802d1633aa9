/*
 * Response handler for one suggestion request. It declares a list of strings as the parse target.
 * On a response it acts only if the edit box still holds the text the request was made for, so
 * replies that arrive for older text are dropped.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

class SearchSuggestCallback extends e<String> {
	final SquareSearchActivity activity;
	/**
	 * This is the request's text, compared later with the live edit box content.
	 */
	final String queryText;

	SearchSuggestCallback(SquareSearchActivity squareSearchActivity, String queryText) {
		this.activity = squareSearchActivity;
		this.queryText = queryText;
	}

	public Class parserResultListOrMap() {
		return List.class;
	}

	public Class<String> parserResultBean() {
		return String.class;
	}

	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		String content = VdsAgent.trackEditTextSilent(this.activity.searchEditText).toString();
		// For example, a reply to a request for "ab" that arrives after the user has typed "abc"
		// changes nothing.
		if (StringUtils.equals(content, this.queryText)) {
			if (response != null && response.getData() != null) {
				List<String> suggestions = (List) response.getData();
				if (suggestions != null && suggestions.size() > 0) {
					// Records the text that produced the current suggestions.
					this.activity.lastKeyword = content;
					this.activity.suggestAdapter.setData(suggestions);
					return;
				}
			}
			// Reached on a null response, null data or an empty list. The suggestions are cleared
			// and the history panel shows in their place.
			this.activity.suggestAdapter.clear();
			this.activity.historyContainer.setVisibility(View.VISIBLE);
			this.activity.suggestContainer.setVisibility(View.GONE);
		}
	}
}
