/*
 * Fetches the first page of providers that match a category, a district, the search text q, an
 * offset and an ordering, adding the app id from the host; when clear is set, the manager's
 * providers are cleared first.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;

/**
 * 服务商列表
 * 
 */
class LoadFirstProvidersTask extends ActionHelper<ProviderMetas> {

	final ServiceProviderApi host;
	final boolean clear;
	final String category_id;
	final String district_id;
	/**
	 * Free search text, passed unchanged to loadFirstProviders together with order_by and sort_by.
	 */
	final String q;
	final int offset;
	final String order_by;
	final String sort_by;

	LoadFirstProvidersTask(ServiceProviderApi host, boolean clear,
			String category_id, String district_id, String q, int offset,
			String order_by, String sort_by) {
		this.host = host;
		this.clear = clear;
		this.category_id = category_id;
		this.district_id = district_id;
		this.q = q;
		this.offset = offset;
		this.order_by = order_by;
		this.sort_by = sort_by;
	}

	@Override
	protected void query(ActionHelper<ProviderMetas>.ActionResult result)
			throws Exception {
		if (clear) {
			host.zhiyueModel.getServiceProviderManager().clearProviders();
		}
		// The app id goes third in this call, between district_id and q.
		result.result = host.zhiyueModel.getServiceProviderManager()
				.loadFirstProviders(category_id, district_id,
				host.zhiyueApplication.getAppId(), q, offset, order_by, sort_by);
	}

}
