/*
 * Gives callers one entry point for service provider requests: each public method builds the
 * matching task with this object as host, attaches the caller's callback and calls execute. The
 * tasks read zhiyueModel and zhiyueApplication from this host, so one instance serves every
 * request it starts. The first-page methods take a clear flag that makes their task call the
 * manager's matching clear method before loading. The load-more methods read the manager's held
 * list back through a getter, so a caller pages with a first load and then further loads, tracking
 * the offsets itself.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;

public class ServiceProviderApi {

    /**
     * Tasks call getAppId on this object when a request needs the app id.
     */
    final ZhiyueApplication zhiyueApplication;
    /**
     * Taken from the application once, in the constructor, and shared by every task this object
     * starts.
     */
    final ZhiyueModel zhiyueModel;

    public ServiceProviderApi(ZhiyueApplication zhiyueApplication) {
        this.zhiyueApplication = zhiyueApplication;
        this.zhiyueModel = zhiyueApplication.getZhiyueModel();
    }

    /**
     * 服务商提供的服务类别
     */
    public void listCategories(String providerId, int type,
                               ActionHelper.ActionCallback<ServiceCategoryMetas> actionCallback) {
        new ListCategoriesTask(this, providerId, type)
                .setCallback(actionCallback).execute();
    }

    /**
     * 服务商详情
     */
    public void getProvider(String providerId,
                            ActionHelper.ActionCallback<ProviderRespMeta> actionCallback) {
        // The task adds the app id itself, so callers pass only the provider id.
        new GetProviderTask(this, providerId).setCallback(actionCallback)
                .execute();
    }

    /**
     * 服务商服务列表
     */
    public void loadFirstProviderProducts(boolean clear, String providerId,
                                          String category_id, int offset,
                                          ActionHelper.ActionCallback<ProductMetas> actionCallback) {
        new LoadFirstProviderProductsTask(this, clear, providerId, category_id,
                offset).setCallback(actionCallback).execute();
    }

    /***
     * 加载更多的服务
     */
    public void loadMoreProviderProducts(String providerId,
                                         String category_id, int offset,
                                         ActionHelper.ActionCallback<ProductMetas> actionCallback) {
        // The callback's result comes from getProviderProductsItem(providerId) after the load,
        // with the load's return in count.
        new LoadMoreProviderProductsTask(this, providerId, category_id, offset)
                .setCallback(actionCallback).execute();
    }

    /**
     * 服务商列表
     */
    public void loadFirstProviders(String category_id, String district_id,
                                   boolean clear, String q, int offset, String order_by, String sort_by,
                                   ActionHelper.ActionCallback<ProviderMetas> actionCallback) {

        // The parameter order differs from the task's: clear is third here but second in the
        // LoadFirstProvidersTask constructor, so it is moved when forwarded.
        new LoadFirstProvidersTask(this, clear, category_id, district_id, q,
                offset, order_by, sort_by).setCallback(actionCallback).execute();
    }

    /***
     * 加载更多的服务商
     */
    public void loadMoreProviders(String category_id, String district_id,
                                  String q, int offset, String order_by, String sort_by,
                                  ActionHelper.ActionCallback<ProviderMetas> actionCallback) {

        // Takes the same filters as loadFirstProviders but no clear flag; pass the offset of the
        // next page, since no paging state is kept here.
        new LoadMoreProvidersTask(this, category_id, district_id, q, offset,
                order_by, sort_by).setCallback(actionCallback).execute();
    }

    /**
     * 服务
     */
    public void getProduct(String providerId, String productId,
                           ActionHelper.ActionCallback<ProductRespMeta> actionCallback) {
        new GetProductTask(this, providerId, productId).setCallback(
                actionCallback).execute();
    }

    /**
     * 加载服务商评论
     */
    public void loadFirstProductReviews(boolean clear, String providerId,
                                        String sortType, int offset, String filter,
                                        ActionHelper.ActionCallback<ReviewMetas> actionCallback) {
        // When clear is true, clearReviews runs before this load, the same reset that
        // loadFirstReviews uses.
        new LoadFirstProductReviewsTask(this, clear, providerId, sortType,
                offset, filter).setCallback(actionCallback).execute();
    }

    /***
     * 加载更多的服务商评论
     */
    public void loadMoreProductReviews(String providerId, String sortType,
                                       int offset, String filter,
                                       ActionHelper.ActionCallback<ReviewMetas> actionCallback) {
        // The callback's result is the manager's review list from getReviewsItem, and count holds
        // the load call's return.
        new LoadMoreProductReviewsTask(this, providerId, sortType, offset,
                filter).setCallback(actionCallback).execute();
    }

    /**
     * 加载评论
     */
    public void loadFirstReviews(boolean clear, String providerId,
                                        String productId, int offset, String filter,
                                        ActionHelper.ActionCallback<ReviewMetas> actionCallback) {
        // These are product-level reviews; unlike loadFirstProductReviews, this method takes a
        // productId and no sortType.
        new LoadFirstReviewsTask(this, clear, providerId, productId,
                offset, filter).setCallback(actionCallback).execute();
    }

    /***
     * 加载更多的评论
     */
    public void loadMoreReviews(String providerId, String productId,
                                       int offset, String filter,
                                       ActionHelper.ActionCallback<ReviewMetas> actionCallback) {
        new LoadMoreReviewsTask(this, providerId, productId, offset,
                filter).setCallback(actionCallback).execute();
    }

    /**
     * 获取门店 token
     */
    public void getTokenInShop(
            ActionHelper.ActionCallback<TokenMeta> actionCallback) {
        // Takes no parameters beyond the callback; the token comes from the user manager, not from
        // the service provider manager.
        new GetTokenInShopTask(this)
                .setCallback(actionCallback).execute();
    }

    /**
     * 添加电话呼叫量
     */
    public void addProviderCalls(String providerId,
                                 ActionHelper.ActionCallback<String> actionCallback) {
        // The callback receives the raw String the manager returns.
        new AddProviderCallsTask(this, providerId).setCallback(actionCallback)
                .execute();
    }

    /**
     * 推荐服务
     */
    public void listRecommendedProducts(String category_id, String sub_id,
                                        String provider_id, ActionHelper.ActionCallback<ProductMetas> actionCallback) {
        // All three ids are forwarded in the order given.
        new ListRecommendedProductsTask(this, category_id, sub_id, provider_id)
                .setCallback(actionCallback).execute();
    }

}
