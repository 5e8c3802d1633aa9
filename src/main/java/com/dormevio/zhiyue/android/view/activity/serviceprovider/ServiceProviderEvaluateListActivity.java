package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.listeners.ReviewListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.List;

/**
 * All the reviews of a provider, or of one of its services, a page at a time. A visitor who wants
 * to review is asked to log in first.
 */
public class ServiceProviderEvaluateListActivity extends Activity {

    public static final String EXTRA_PROVIDER_ID = "providerId";
    public static final String EXTRA_CUSTOMER_ID = "appCustomerId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PRODUCT_ID = "productId";

    ReviewListAdapter<ReviewMeta> adapter;

    public static void start(Activity activity, String providerId, String appCustomerId, String name) {
        Intent intent = new Intent(activity, ServiceProviderEvaluateListActivity.class);
        intent.putExtra(EXTRA_PROVIDER_ID, providerId);
        intent.putExtra(EXTRA_CUSTOMER_ID, appCustomerId);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
    }

    /** The reviews of the provider's service productId. */
    public static void startForProduct(Activity activity, String providerId, String productId, String name) {
        activity.startActivity(new Intent(activity, ServiceProviderEvaluateListActivity.class)
                .putExtra(EXTRA_PROVIDER_ID, providerId).putExtra(EXTRA_PRODUCT_ID, productId).putExtra(EXTRA_NAME, name));
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_page_list);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra(EXTRA_NAME));
        View write = findViewById(R.id.btn_service_list_action);
        write.setVisibility(View.VISIBLE);
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((ZhiyueApplication) getApplication()).getZhiyueModel().isUserAnonymous()) {
                    ConfirmDialog.showConfirm(ServiceProviderEvaluateListActivity.this, getLayoutInflater(), null,
                            getString(R.string.service_review_login), getString(R.string.region_confirm_btn), true,
                            new VipLoginClickListener(ServiceProviderEvaluateListActivity.this));
                }
            }
        });
        final String providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
        final String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        final ServiceProviderApi api = new ServiceProviderApi((ZhiyueApplication) getApplication());
        final ActionHelper.ActionCallback<ReviewMetas> pageCallback = new ActionHelper.ActionCallback<ReviewMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ReviewMetas metas, int tag) {
                if (metas == null) {
                    adapter.stopLoading();
                    return;
                }
                // A further page's answer holds every review loaded so far.
                adapter.setData(metas.getData());
                adapter.setHasMore(metas.getPage().hasMore());
            }
        };
        adapter = new ReviewListAdapter<ReviewMeta>(this, R.layout.item_service_evaluation,
                (LoadMoreListView) findViewById(R.id.lv_service_pages), null, new ItemBinder<ReviewMeta>() {
                    @Override
                    public void bindItem(View view, ReviewMeta review, ViewHolderAdapter.ViewHolder holder) {
                        ((ReviewListAdapter.ReviewViewHolder) holder).evaluation.setText(review.getContent());
                    }
                }, new FeedListAdapter.ListAdapterCallback() {
                    @Override
                    public void onLoadMore(List<Object> items) {
                        if (productId == null) {
                            api.loadMoreProductReviews(providerId, "", items.size(), "", pageCallback);
                        } else {
                            api.loadMoreReviews(providerId, productId, items.size(), "", pageCallback);
                        }
                    }
                });
        // The provider's reviews, or those of one of its services.
        if (productId == null) {
            api.loadFirstProductReviews(true, providerId, "", 0, "", pageCallback);
        } else {
            api.loadFirstReviews(true, providerId, productId, 0, "", pageCallback);
        }
    }
}
