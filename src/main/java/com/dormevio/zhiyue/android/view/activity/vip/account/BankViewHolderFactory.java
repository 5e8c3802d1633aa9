/*
 * Adapter for the bank list. It builds a BankItemHolder for each row view by looking up the icon,
 * name and separator views. BankItemBinder later reads the icon and name fields of that holder to
 * fill the row.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class BankViewHolderFactory extends ViewHolderAdapter<BankInfoMeta> {
	final VipAccountCardBankListActivity activity;

	BankViewHolderFactory(VipAccountCardBankListActivity activity, Activity context, int layoutId, View headerView, View footerView, ListView listView, AdapterConfig config) {
		super(context, layoutId, headerView, footerView, listView, config);
		this.activity = activity;
	}

	@Override
	public ViewHolder createHolder(View convertView) {
		// BankItemHolder is an inner class of the list activity, so an instance needs an enclosing
		// activity and is created through activity.new.
		VipAccountCardBankListActivity.BankItemHolder holder = activity.new BankItemHolder();
		holder.bankIcon = (ImageView) convertView.findViewById(R.id.img_bank_ico);
		holder.bankNameView = (TextView) convertView.findViewById(R.id.text_bank_name);
		holder.lineSpace = convertView.findViewById(R.id.line_space);
		return holder;
	}
}
