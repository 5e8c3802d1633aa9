/*
 * Fetches a single product from the service provider manager, identified by both a provider id and
 * a product id, and stores the response as the task result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;

/**
 * 服务
 * 
 */
class GetProductTask extends ActionHelper<ProductRespMeta> {

	final ServiceProviderApi host;
	final String providerId;
	final String productId;

	GetProductTask(ServiceProviderApi host, String providerId,
			String productId) {
		this.host = host;
		this.providerId = providerId;
		this.productId = productId;
	}

	/**
	 * Both ids are passed unchanged, provider first and product second.
	 */
	@Override
	protected void query(ActionHelper<ProductRespMeta>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getServiceProviderManager()
				.getProduct(providerId, productId);
	}

}
