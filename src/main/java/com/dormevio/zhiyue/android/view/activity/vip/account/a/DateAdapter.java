/*
 * RecyclerView adapter for a list of dates held as Long values. Each row shows the formatted date,
 * and a click opens, through LinkClickListener, the URL given to setLinkUrl with that date
 * attached.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;

public class DateAdapter extends m<Long> {

	/**
	 * LinkClickListener reads this at click time, so a later setLinkUrl call also changes rows
	 * that are already bound.
	 */
	String linkUrl;

	public DateAdapter(RecyclerView recyclerView, int itemCount) {
		super(recyclerView, itemCount);
	}

	@Override
	protected n d(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	protected void a(p holder, int position, Long item) {
		if (item!=null) {
			String dateString = DateUtils.formatDate(item);
			holder.bg(R.id.tv_ibpdl).setText(dateString);
			holder.bg(R.id.tv_ibpdl).setOnClickListener(new LinkClickListener(this, dateString));
			
		}else {
			// A null item clears both the text and the listener, so a recycled row does not keep
			// the previous date or its click action.
			holder.bg(R.id.tv_ibpdl).setText("");
			holder.bg(R.id.tv_ibpdl).setOnClickListener(null);
		}
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
