/*
 * A clickable text span in a user message that opens its URL as an article and drops repeat
 * clicks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;

class PrimaryLinkSpan extends ClickableSpan {

	final MessageListAdapter.UserMessageHolder owner;
	final String url;
	long lastClickTime = 0;

	PrimaryLinkSpan(MessageListAdapter.UserMessageHolder owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		// ignore repeated clicks within one second
		long currentClickTime = System.currentTimeMillis();
		// Opens when the clock has moved backwards or a full second has passed since the last
		// open. With last 5000, a click at 5600 is dropped and one at 6000 opens.
		if (currentClickTime <= lastClickTime || currentClickTime - lastClickTime >= 1000) {
			ArticleOpener opener = new ArticleOpener(owner.adapter.activity);
			opener.openArticle(url, false,1);
			lastClickTime = currentClickTime;
		}
	}
}
