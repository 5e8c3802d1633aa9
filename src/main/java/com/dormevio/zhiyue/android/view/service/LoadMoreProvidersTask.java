/*
 * Loads a further page of providers with the same filters as the first-page task but no clear
 * step; the load's return becomes result.count and the manager's provider list, read afterwards,
 * becomes result.result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;

/**
 * 服务商列表
 * 
 */
class LoadMoreProvidersTask extends ActionHelper<ProviderMetas> {

	final ServiceProviderApi host;
	final String category_id;
	final String district_id;
	final String q;
	/**
	 * Where the next page starts; the caller must supply it, because nothing here tracks paging.
	 */
	final int offset;
	final String order_by;
	final String sort_by;

	LoadMoreProvidersTask(ServiceProviderApi host, String category_id,
			String district_id, String q, int offset, String order_by,
			String sort_by) {
		this.host = host;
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
		result.count = host.zhiyueModel.getServiceProviderManager()
				.loadMoreProviders(category_id, district_id,
				host.zhiyueApplication.getAppId(), q, offset, order_by, sort_by);
		result.result = host.zhiyueModel.getServiceProviderManager()
				.getProvidersItem();
	}

}
