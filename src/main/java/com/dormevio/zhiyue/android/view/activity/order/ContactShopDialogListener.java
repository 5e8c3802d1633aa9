/*
 * Acts on the option picked in the contact-shop choice dialog. It either dials the stored phone
 * number or opens a message to the shop owner, then dismisses the dialog. What each index means
 * depends on which item list ContactShopClickListener offered.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ContactShopDialogListener implements android.content.DialogInterface.OnClickListener {
	final ContactShopClickListener outer;
	final String tel;
	final String ownerUserId;
	final String ownerName;

	ContactShopDialogListener(
			ContactShopClickListener contactShopClickListener, String tel,
			String ownerUserId, String ownerName) {
		outer = contactShopClickListener;
		this.tel = tel;
		this.ownerUserId = ownerUserId;
		this.ownerName = ownerName;
	}

	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this,dialog,which);
		switch (which) {
		default:
			break;
		// Index 0 is the call option when a number exists. Otherwise the list held only the
		// message option, so index 0 goes to messaging.
		case 0:
			if (StringUtils.isNotBlank(tel)) {
				PhoneUtils.dial(outer.itemHolder.listActivity.getActivity(),
						"tel:" + tel);
			} else if (StringUtils.isNotBlank(ownerUserId)) {
				outer.itemHolder.sendMessageToShop(ownerUserId, ownerName);
			}
			dialog.dismiss();
			break;
		// Index 1 exists only in the two-option list, where it means messaging.
		case 1:
			if (StringUtils.isNotBlank(ownerUserId)) {
				outer.itemHolder.sendMessageToShop(ownerUserId, ownerName);
			}
			dialog.dismiss();
			break;
		}
	}
}
