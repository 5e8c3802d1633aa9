/*
 * Fills one bank-list row from a BankInfoMeta. It loads the icon into the row holder's image, sets
 * the name text, and attaches a click listener that passes the chosen bank back to the owning list
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class BankItemBinder extends ItemBinder<BankInfoMeta> {
	final VipAccountCardBankListActivity activity;

	BankItemBinder(VipAccountCardBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindItem(View view, final BankInfoMeta meta) {
		// A null item leaves the row as it was, still showing its last content and its old click
		// listener.
		if(meta!=null){
			// The view's tag must already be a BankItemHolder, or this cast throws.
			VipAccountCardBankListActivity.BankItemHolder tag = (VipAccountCardBankListActivity.BankItemHolder) view.getTag();
			ImageLoader.getInstance().displayImage(meta.getIcon(), tag.bankIcon);
			tag.bankNameView.setText(meta.getName());
			view.setOnClickListener(new BankItemClickListener(this, meta));
		}
	}
}
