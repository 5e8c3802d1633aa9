/*
 * RecyclerView adapter for transaction rows. Each item's trade name, formatted trade time and raw
 * amount string are written into the row, and the amount's colour depends on its text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.a;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;

import java.util.Map;

public class DealDetailAdapter extends m<DealDetailItemMeta> {
	
	private Map<String, String> map;

	public DealDetailAdapter(RecyclerView recyclerView, int itemCount) {
		super(recyclerView, itemCount);
	}

	@Override
	protected n d(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	protected void a(p holder, int position, DealDetailItemMeta item) {
		holder.bg(R.id.tv_idd_type).setText(item.getTradeName());
		holder.bg(R.id.tv_idd_time).setText(DateUtils.formatDateTime(item.getTradeDate()));
		String amountString = item.getAmount();
		// Colour is chosen from the text alone. Any amount containing "-", such as "-12.00", gets
		// the iOS7_a resource colour, while empty, null or unsigned amounts get #ff7c4b.
		if (!TextUtils.isEmpty(amountString) && amountString.contains("-")) {
			holder.bg(R.id.tv_idd_count).setTextColor(hq.getResources().getColor(R.color.iOS7_a));
		}else {
			holder.bg(R.id.tv_idd_count).setTextColor(Color.parseColor("#ff7c4b"));
		}
		// The amount is shown exactly as received, with no number formatting.
		holder.bg(R.id.tv_idd_count).setText(item.getAmount());
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
