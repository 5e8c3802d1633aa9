/*
 * Loads another page of a provider's products for a category at the given offset, puts the load's
 * return into result.count, and then reads that provider's product list back from the manager into
 * result.result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

/**
 * 服务商服务列表
 * 
 * 
 */
class LoadMoreProviderProductsTask extends ActionHelper<ProductMetas> {

	final ServiceProviderApi host;
	final String providerId;
	final String category_id;
	final int offset;

	LoadMoreProviderProductsTask(ServiceProviderApi host,
			String providerId, String category_id, int offset) {
		this.host = host;
		this.providerId = providerId;
		this.category_id = category_id;
		this.offset = offset;
	}

	@Override
	protected void query(ActionHelper<ProductMetas>.ActionResult result)
			throws Exception {
		result.count = host.zhiyueModel.getServiceProviderManager()
				.loadMoreProviderProducts(providerId,
				host.zhiyueApplication.getAppId(), category_id, offset);
		// The list is looked up by providerId alone, so category_id does not choose which list is
		// read back.
		result.result = host.zhiyueModel.getServiceProviderManager()
				.getProviderProductsItem(providerId);
	}

}
