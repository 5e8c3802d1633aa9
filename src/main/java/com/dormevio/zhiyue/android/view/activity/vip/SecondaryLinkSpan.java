/*
 * A clickable text span in a coupon message that opens its URL through a new ArticleOpener and
 * ignores quick repeats.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;

class SecondaryLinkSpan extends ClickableSpan {

	final MessageListAdapter.CouponMessageHolder owner;
	final String url;
	long lastClickTime = 0;

	SecondaryLinkSpan(MessageListAdapter.CouponMessageHolder owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		// ignore repeated clicks within one second
		long currentClickTime = System.currentTimeMillis();
		// lastClickTime moves only when a click opens. Clicks at 5000, 5600 and 6100 open, skip
		// and open, because 6100 is 1100 ms after 5000.
		if (currentClickTime <= lastClickTime || currentClickTime - lastClickTime >= 1000) {
			ArticleOpener opener = new ArticleOpener(owner.adapter.activity);
			opener.openArticle(url, false,1);
			lastClickTime = currentClickTime;
		}
	}
}
