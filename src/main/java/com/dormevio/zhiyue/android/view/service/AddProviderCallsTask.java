/*
 * Sends one call-count update for a provider through the service provider manager and hands back
 * the String it returns as the task result.
 */
package com.dormevio.zhiyue.android.view.service;

/**
 * 添加电话呼叫量
 * 
 * 
 */
class AddProviderCallsTask extends ActionHelper<String> {

	final ServiceProviderApi host;
	final String providerId;

	AddProviderCallsTask(ServiceProviderApi host, String providerId) {
		this.host = host;
		this.providerId = providerId;
	}

	@Override
	protected void query(ActionHelper<String>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceProviderManager()
				.addProviderCalls(providerId);
	}
}
