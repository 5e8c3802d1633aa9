/*
 * Deletes one saved address by its id through the account manager and stores the returned
 * ActionMessage as the task result; any exception from the call propagates out of query to
 * ActionHelper.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * 删除地址
 *
 */
class DeleteAddressTask extends ActionHelper<ActionMessage> {

	final ServiceAccountHost host;
	final String address_id;

	DeleteAddressTask(ServiceAccountHost host,
			String address_id) {
		this.host = host;
		this.address_id = address_id;
	}

	@Override
	protected void query(ActionHelper<ActionMessage>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceAccountManager()
				.deleteAddress(address_id);
	}

}
