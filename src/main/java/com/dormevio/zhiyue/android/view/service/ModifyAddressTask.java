/*
 * Sends an edited address, held as an AddressDetailMeta, to the account manager and returns its
 * ActionMessage as the task result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

/**
 * 修改收货地址
 *
 */
class ModifyAddressTask extends ActionHelper<ActionMessage> {

	final ServiceAccountHost host;
	/**
	 * Held as an object reference, so any changes made to it before query runs are what get sent.
	 */
	final AddressDetailMeta md;

	ModifyAddressTask(ServiceAccountHost host, AddressDetailMeta md) {
		this.host = host;
		this.md = md;
	}

	@Override
	protected void query(ActionHelper<ActionMessage>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceAccountManager()
				.modifyAddress(md);
	}

}
