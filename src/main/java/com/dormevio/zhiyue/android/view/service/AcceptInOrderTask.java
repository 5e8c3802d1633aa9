/*
 * Runs one accept-order request for the given order number and token through the account manager,
 * and stores the returned ActionMessage as the result that ActionHelper passes to query.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * 商家接单
 *
 */
class AcceptInOrderTask extends ActionHelper<ActionMessage> {

	final ServiceAccountHost host;
	final String orderNo;
	final String token;

	AcceptInOrderTask(ServiceAccountHost host,
			String orderNo, String token) {
		this.host = host;
		this.orderNo = orderNo;
		this.token = token;
	}

	@Override
	protected void query(ActionHelper<ActionMessage>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceAccountManager()
				.acceptInOrder(orderNo, token);
	}

}
