/*
 * Loads the first page of a provider's products for one category, scoped by the app id, and can
 * first clear the manager's stored provider products.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

/**
 * 服务商服务列表
 * 
 */
class LoadFirstProviderProductsTask extends ActionHelper<ProductMetas> {

	final ServiceProviderApi host;
	final boolean clear;
	final String providerId;
	final String category_id;
	final int offset;

	LoadFirstProviderProductsTask(ServiceProviderApi host,
			boolean clear, String providerId, String category_id, int offset) {
		this.host = host;
		this.clear = clear;
		this.providerId = providerId;
		this.category_id = category_id;
		this.offset = offset;
	}

	@Override
	protected void query(ActionHelper<ProductMetas>.ActionResult result)
			throws Exception {
		// Clearing runs before the load and only when it is requested; with clear set to false,
		// any products already held are left as they are.
		if (clear)
			host.zhiyueModel.getServiceProviderManager()
					.clearProviderProductsItem();
		result.result = host.zhiyueModel.getServiceProviderManager()
				.loadFirstProviderProducts(providerId,
				host.zhiyueApplication.getAppId(), category_id, offset);
	}

}
