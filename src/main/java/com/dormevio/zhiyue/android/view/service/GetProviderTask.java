/*
 * Loads the details of one provider, adding the application's app id from the host to the request,
 * and stores the response as the task result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;

/**
 * 服务商详细
 * 
 */
class GetProviderTask extends ActionHelper<ProviderRespMeta> {

	final ServiceProviderApi host;
	final String providerId;

	GetProviderTask(ServiceProviderApi host, String providerId) {
		this.host = host;
		this.providerId = providerId;
	}

	/**
	 * The app id is read from the host each time query runs, not captured in the constructor.
	 */
	@Override
	protected void query(ActionHelper<ProviderRespMeta>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceProviderManager()
				.getProvider(providerId,
				host.zhiyueApplication.getAppId());
	}

}
