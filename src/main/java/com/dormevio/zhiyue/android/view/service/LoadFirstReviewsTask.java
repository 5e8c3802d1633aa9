/*
 * Loads the first page of reviews for one product of a provider, using an offset and a filter, can
 * first clear the manager's stored reviews, and returns the fetched ReviewMetas.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

/**
 * 评论列表
 *
 */
class LoadFirstReviewsTask extends ActionHelper<ReviewMetas> {

    final ServiceProviderApi host;
    final boolean clear;
    final String providerId;
    final String productId;
    final int offset;
    final String filter;

    LoadFirstReviewsTask(ServiceProviderApi host,
                                       boolean clear, String providerId, String productId, int offset,
                                       String filter) {
        this.host = host;
        this.clear = clear;
        this.providerId = providerId;
        this.productId = productId;
        this.offset = offset;
        this.filter = filter;
    }

    @Override
    protected void query(ActionHelper<ReviewMetas>.ActionResult result)
            throws Exception {
        // This is the same clearReviews call the provider-review task makes, so both tasks reset
        // the same stored reviews in the manager.
        if (clear)
            host.zhiyueModel.getServiceProviderManager().clearReviews();
        // A fixed empty string fills the second argument; the constructor takes no value for it.
        result.result = host.zhiyueModel.getServiceProviderManager()
                .loadFirstReviews(providerId, "", productId,
                offset, filter);
    }
}
