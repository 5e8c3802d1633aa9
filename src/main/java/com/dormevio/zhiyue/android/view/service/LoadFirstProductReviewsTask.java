/*
 * Loads the first page of a provider's reviews, using a sort type, an offset and a filter, can
 * first reset the manager's stored reviews, and returns the fetched ReviewMetas.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

/**
 * 服务商评论列表
 *
 */
class LoadFirstProductReviewsTask extends ActionHelper<ReviewMetas> {

	final ServiceProviderApi host;
	/**
	 * When true, clearReviews runs before the load, so the reset cannot touch the page that is
	 * fetched afterwards.
	 */
	final boolean clear;
	final String providerId;
	final String sortType;
	final int offset;
	final String filter;

	LoadFirstProductReviewsTask(ServiceProviderApi host,
			boolean clear, String providerId, String sortType, int offset,
			String filter) {
		this.host = host;
		this.clear = clear;
		this.providerId = providerId;
		this.sortType = sortType;
		this.offset = offset;
		this.filter = filter;
	}

	@Override
	protected void query(ActionHelper<ReviewMetas>.ActionResult result)
			throws Exception {
		if (clear)
			host.zhiyueModel.getServiceProviderManager().clearReviews();
		result.result = host.zhiyueModel.getServiceProviderManager()
				.loadFirstProductReviews(providerId, sortType,
				offset, filter);
	}
}
