/*
 * Requests recommended products for a category, a sub id and a provider id, passing all three
 * strings unchanged to the service provider manager and returning its ProductMetas as the task
 * result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

/**
 * 推荐服务
 * 
 */
class ListRecommendedProductsTask extends ActionHelper<ProductMetas> {

	final ServiceProviderApi host;
	final String category_id;
	final String sub_id;
	final String provider_id;

	ListRecommendedProductsTask(ServiceProviderApi host,
			String category_id, String sub_id, String provider_id) {
		this.host = host;
		this.category_id = category_id;
		this.sub_id = sub_id;
		this.provider_id = provider_id;
	}

	@Override
	protected void query(ActionHelper<ProductMetas>.ActionResult result)
			throws Exception {
		// The arguments go in the same order as the constructor's: category, sub id, then
		// provider.
		result.result = host.zhiyueModel.getServiceProviderManager()
				.listRecommendedProducts(category_id, sub_id,
				provider_id);
	}

}
