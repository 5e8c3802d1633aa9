/*
 * Lists a provider's reviews, or those of one of its services when a productId extra is present,
 * through a ReviewListAdapter over a LoadMoreListView. loadReviews asks ServiceProviderApi for the
 * first page and the adapter's load-more asks for the next. Both answers go to the single
 * pageCallback, which replaces the adapter's data. The write button offers login to an anonymous
 * user and otherwise opens writeReview, whose image panel gets its picked photos back through
 * onActivityResult. After a review posts successfully, loadReviews runs again and the list starts
 * over from the first page.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.listeners.ReviewListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;
import com.dormevio.zhiyue.android.view.activity.ImageSelectPanel;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceAccountHost;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.List;

/**
 * All the reviews of a provider, or of one of its services, a page at a time. A visitor who wants
 * to review is asked to log in first; a member writes one with photos (writeReview), and the list
 * loads again once it is sent.
 */
public class ServiceProviderEvaluateListActivity extends Activity {

    /**
     * Keys of the intent extras. Every method reads the provider and product from the intent, not
     * from fields.
     */
    public static final String EXTRA_PROVIDER_ID = "providerId";
    public static final String EXTRA_CUSTOMER_ID = "appCustomerId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PRODUCT_ID = "productId";

    /**
     * The image panel is given this request code for its picks, and onActivityResult forwards only
     * this code.
     */
    static final int REQUEST_IMAGE = 1;

    ReviewListAdapter<ReviewMeta> adapter;
    ServiceProviderApi api;
    /**
     * Shared by first-page and later-page loads, so both answers are handled the same way.
     */
    ActionHelper.ActionCallback<ReviewMetas> pageCallback;
    /**
     * Set by writeReview each time the form opens, and null until the first time.
     */
    ImageSelectPanel imagePanel;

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
                // An anonymous user gets a confirm dialog whose button goes to
                // VipLoginClickListener, and the form does not open.
                if (((ZhiyueApplication) getApplication()).getZhiyueModel().isUserAnonymous()) {
                    ConfirmDialog.showConfirm(ServiceProviderEvaluateListActivity.this, getLayoutInflater(), null,
                            getString(R.string.service_review_login), getString(R.string.region_confirm_btn), true,
                            new VipLoginClickListener(ServiceProviderEvaluateListActivity.this));
                } else {
                    writeReview();
                }
            }
        });
        final String providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
        final String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        api = new ServiceProviderApi((ZhiyueApplication) getApplication());
        // Created before the adapter, but it is only called after loads start, and by then adapter
        // is set.
        pageCallback = new ActionHelper.ActionCallback<ReviewMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ReviewMetas metas, int tag) {
                // stopLoading runs before the null check, so failed loads reach it too. A null
                // answer keeps the rows already shown.
                adapter.stopLoading();
                if (metas == null) {
                    return;
                }
                // A further page's answer holds every review loaded so far.
                adapter.setData(metas.getData());
                adapter.setHasMore(metas.getPage().hasMore());
            }
        };
        // The binder only sets the review text on the ReviewViewHolder that ReviewListAdapter
        // supplies.
        adapter = new ReviewListAdapter<ReviewMeta>(this, R.layout.item_service_evaluation,
                (LoadMoreListView) findViewById(R.id.lv_service_pages), null, new ItemBinder<ReviewMeta>() {
                    @Override
                    public void bindItem(View view, ReviewMeta review, ViewHolderAdapter.ViewHolder holder) {
                        ((ReviewListAdapter.ReviewViewHolder) holder).evaluation.setText(review.getContent());
                    }
                }, new FeedListAdapter.ListAdapterCallback() {
                    @Override
                    public void onRefresh(boolean refreshAll) {
                        // refreshAll is ignored, and a refresh always starts over from the first
                        // page.
                        loadReviews();
                    }

                    @Override
                    public void onLoadMore(List<Object> items) {
                        // The offset is the number of items loaded, so with 20 shown the next
                        // request starts at 20. With no productId the provider-wide call gets an
                        // empty product; otherwise the product call gets the id.
                        if (productId == null) {
                            api.loadMoreProductReviews(providerId, "", items.size(), "", pageCallback);
                        } else {
                            api.loadMoreReviews(providerId, productId, items.size(), "", pageCallback);
                        }
                    }
                });
        loadReviews();
    }

    /** The provider's reviews, or those of one of its services, from the first page. */
    void loadReviews() {
        String providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
        String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        if (productId == null) {
            api.loadFirstProductReviews(true, providerId, "", 0, "", pageCallback);
        } else {
            api.loadFirstReviews(true, providerId, productId, 0, "", pageCallback);
        }
    }


    /** The review form: the text and up to 9 photos, uploaded with the review as it is sent. */
    void writeReview() {
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        final View form = getLayoutInflater().inflate(R.layout.service_review_form, null);
        // Uses 60 dp thumbnails and allows at most 9 photos, with REQUEST_IMAGE passed for both
        // request codes the panel takes. Each call replaces the previous panel, so only the latest
        // form's picks are kept.
        imagePanel = new ImageSelectPanel(this, application.getImageWorker(), application.getDisplayMetrics(),
                (ViewGroup) form.findViewById(R.id.ll_review_images), form.findViewById(R.id.btn_review_image),
                (TextView) form.findViewById(R.id.tv_review_image_tip), DensityUtils.dp2px(this, 60), 9, false,
                REQUEST_IMAGE, REQUEST_IMAGE, new ImageCountTracker.ImageCountListener() {
                }, v -> { }, null);
        new AlertDialog.Builder(this).setTitle(R.string.service_review_write).setView(form)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.service_review_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a productId extra the review is sent with an empty product id.
                        PostReviewMeta review = new PostReviewMeta(getIntent().getStringExtra(EXTRA_PROVIDER_ID),
                                getIntent().hasExtra(EXTRA_PRODUCT_ID) ? getIntent().getStringExtra(EXTRA_PRODUCT_ID) : "",
                                ((TextView) form.findViewById(R.id.et_review_content)).getText().toString());
                        // The selected images go with the review in a single call to
                        // ServiceAccountHost.postReview.
                        new ServiceAccountHost(application.getZhiyueModel()).postReview(imagePanel.getImageInfos(), review,
                                new ActionHelper.ActionCallback<ActionMessage>() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void handle(Exception e, ActionMessage result, int tag) {
                                        // Success means no exception, a result and code 0.
                                        boolean sent = e == null && result != null && result.getCode() == 0;
                                        ToastUtils.showToast(ServiceProviderEvaluateListActivity.this,
                                                sent ? R.string.service_review_sent : R.string.service_review_failed);
                                        if (sent) {
                                            // The list reloads from the first page only after a
                                            // successful send.
                                            loadReviews();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other codes, or results that arrive before any form was opened, are not
        // forwarded. The null check keeps such a result from reaching a panel that was never made.
        if (requestCode == REQUEST_IMAGE && imagePanel != null) {
            imagePanel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
