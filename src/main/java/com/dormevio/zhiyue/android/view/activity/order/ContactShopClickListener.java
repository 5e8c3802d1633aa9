/*
 * Handles a tap on an order row's contact-shop button. It reads the owner's phone number, user id
 * and name from the order's item and picks the dialog options from what is present. It then shows
 * a choice dialog whose picks are handled by ContactShopDialogListener with those three values.
 * The option order chosen here decides what each index means in that listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.OrderDialogs;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactShopClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderPlacedAdapter itemHolder;

	ContactShopClickListener(OrderPlacedListActivity.OrderPlacedAdapter orderPlacedAdapter1) {
		itemHolder = orderPlacedAdapter1;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		OrderOrderMeta apply = itemHolder.getMetaByView(v);
		if (apply != null) {
			// Empty defaults stand when the order has no item, so the blank checks below skip
			// those routes.
			String tel = "";
			String ownerUserId = "";
			String ownerName = "";
			PhoneUtils.hideKeyboard(v);
			String orderId = apply.getOrderId();
			if (apply.getItem() != null)
				tel = apply.getItem().getOwnerTel();
			if (apply.getItem() != null)
				ownerUserId = apply.getItem().getOwnerUserId();
			if (apply.getItem() != null)
				ownerName = apply.getItem().getOwnerUserName();
			// Two options, call at index 0 and message at index 1, used when a phone number
			// exists.
			CharSequence as[] = {
					itemHolder.listActivity.getString(R.string.order_contact_shop_tel),
					itemHolder.listActivity
							.getString(R.string.order_contact_shop_message) };
			// Message alone at index 0, used when there is no phone number but there is an owner
			// user id.
			CharSequence as1[] = { itemHolder.listActivity
							.getString(R.string.order_contact_shop_message) };
			// When the number and the user id are both blank, the item list stays null.
			CharSequence as2[] = null;
			if (StringUtils.isNotBlank(tel))
				as2 = as;
			else if (StringUtils.isNotBlank(ownerUserId))
				as2 = as1;
			Dialog dialog;
			dialog = OrderDialogs.showChoiceDialog(itemHolder.listActivity.getActivity(),
					itemHolder.layoutInflater,
							itemHolder.listActivity
									.getString(R.string.order_apply_colse), as2,
					new ContactShopDialogListener(this, tel, ownerUserId,
							ownerName), null);

			if (!(dialog instanceof Dialog)) {
				dialog.show();
			}else {
				VdsAgent.showDialog((Dialog)dialog);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
