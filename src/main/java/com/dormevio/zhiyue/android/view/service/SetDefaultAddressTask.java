/*
 * Marks one saved address, given by its id, as the default through the account manager and returns
 * the manager's ActionMessage as the task result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * 设置默认地址
 *
 */
class SetDefaultAddressTask extends ActionHelper<ActionMessage> {

	final ServiceAccountHost host;
	final String address_id;

	SetDefaultAddressTask(ServiceAccountHost host,
			String address_id) {
		this.host = host;
		this.address_id = address_id;
	}

	@Override
	protected void query(ActionHelper<ActionMessage>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceAccountManager()
				.setDefaultAddress(address_id);
	}

}
