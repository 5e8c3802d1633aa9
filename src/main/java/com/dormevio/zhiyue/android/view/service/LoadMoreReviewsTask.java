/*
 * Loads a further page of reviews for one product, puts the load's return into result.count, and
 * then returns the manager's review list through getReviewsItem as result.result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

/**
 * 评论列表
 *
 */
class LoadMoreReviewsTask extends ActionHelper<ReviewMetas> {

    final ServiceProviderApi host;
    final String providerId;
    final String productId;
    final int offset;
    final String filter;

    LoadMoreReviewsTask(ServiceProviderApi host,
                               String providerId, String productId, int offset, String filter) {
        this.host = host;
        this.providerId = providerId;
        this.productId = productId;
        this.offset = offset;
        this.filter = filter;
    }

    @Override
    protected void query(ActionHelper<ReviewMetas>.ActionResult result)
            throws Exception {
        // A fixed empty string fills the second argument, as in the first-page product review
        // task; the provider-review paging task reads the same getReviewsItem list.
        result.count = host.zhiyueModel.getServiceProviderManager()
                .loadMoreReviews(providerId, "", productId, offset, filter);

        result.result = host.zhiyueModel.getServiceProviderManager()
                .getReviewsItem();
    }

}
