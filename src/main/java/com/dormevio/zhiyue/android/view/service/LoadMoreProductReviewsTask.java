/*
 * Loads a further page of a provider's reviews at the given offset and reports two values: the
 * load call's return goes into result.count, and the manager's review list, read through
 * getReviewsItem, goes into result.result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

/**
 * 服务商评论列表
 *
 */
class LoadMoreProductReviewsTask extends ActionHelper<ReviewMetas> {

	final ServiceProviderApi host;
	final String providerId;
	final String sortType;
	final int offset;
	final String filter;

	LoadMoreProductReviewsTask(ServiceProviderApi host,
			String providerId, String sortType, int offset, String filter) {
		this.host = host;
		this.providerId = providerId;
		this.sortType = sortType;
		this.offset = offset;
		this.filter = filter;
	}

	@Override
	protected void query(ActionHelper<ReviewMetas>.ActionResult result)
			throws Exception {
		result.count = host.zhiyueModel.getServiceProviderManager()
				.loadMoreProductReviews(providerId, sortType,
				offset, filter);

		// Read only after the load has returned, so it reflects that load.
		result.result = host.zhiyueModel.getServiceProviderManager()
				.getReviewsItem();
	}

}
