/*
 * Loads one provider's page from its id in three requests started together: the provider itself,
 * its first services and its first reviews, whose answers may come back in any order. The provider
 * answer fills the header and description and keeps the ProviderMeta. It shows the edit button
 * only to the provider's owner and then loads the owner's user record. Services and reviews come
 * back through callbacks that call showProductList and showReviewList, and every button gets a
 * listener object built with this page.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.task.UserLoader;

import java.util.List;

/**
 * A service provider's page: its role and description, its services, the latest reviews, and
 * the ways on to all its reviews and services, the VIP page and publishing a service.
 */
public class BaseServicePersonProviderInfoActivity extends Activity {

    public static final String EXTRA_PROVIDER_ID = "providerId";

    /**
     * Stays null until the provider request succeeds, and stays null if it fails.
     */
    ProviderMeta providerMeta;
    TextView roleText;
    TextView descriptionText;
    View expandButton;
    View reviewLayout;
    TextView reviewCountText;

    /**
     * The page loads everything from the id alone, so the caller need not have the provider
     * loaded.
     */
    public static void start(Activity activity, String providerId) {
        Intent intent = new Intent(activity, BaseServicePersonProviderInfoActivity.class);
        intent.putExtra(EXTRA_PROVIDER_ID, providerId);
        activity.startActivity(intent);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_provider_info);
        roleText = (TextView) findViewById(R.id.tv_spi_role);
        descriptionText = (TextView) findViewById(R.id.tv_spi_desc);
        expandButton = findViewById(R.id.btn_spi_expand);
        reviewLayout = findViewById(R.id.ll_spi_reviews);
        reviewCountText = (TextView) findViewById(R.id.tv_spi_review_count);
        expandButton.setOnClickListener(new ExpandTextClickListener(this));
        findViewById(R.id.btn_spi_reviews).setOnClickListener(new EvaluateListClickListener(this));
        findViewById(R.id.btn_spi_services).setOnClickListener(new ServiceListClickListener(this));
        findViewById(R.id.btn_spi_vip).setOnClickListener(new VipInfoClickListener(this));
        findViewById(R.id.btn_spi_create).setOnClickListener(new ProductCreateClickListener(this));
        findViewById(R.id.tv_spi_no_products).setOnClickListener(new ProductEditAltClickListener(this));
        findViewById(R.id.btn_spi_edit).setOnClickListener(new ProductEditClickListener(this));

        // A missing extra leaves providerId null, and it is still passed to all three requests.
        final String providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
        final ServiceProviderApi api = new ServiceProviderApi((ZhiyueApplication) getApplication());
        api.getProvider(providerId, new ActionHelper.ActionCallback<ProviderRespMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ProviderRespMeta result, int tag) {
                // A thrown error, no answer, a non-zero code or no data all count as failure: the
                // header shows load_fail and nothing else on the page is filled.
                if (e != null || result == null || result.getCode() != 0 || result.getData() == null) {
                    ((TextView) findViewById(R.id.header_title)).setText(R.string.load_fail);
                    return;
                }
                providerMeta = result.getData();
                ((TextView) findViewById(R.id.header_title)).setText(providerMeta.getName());
                descriptionText.setText(providerMeta.getDescription());
                // A signed-out member has no user, which keeps the edit button hidden; otherwise
                // the button shows only when the member's id equals the provider's
                // app_customer_id.
                User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
                // The member's own page may edit its services.
                findViewById(R.id.btn_spi_edit).setVisibility(user != null
                        && user.getId().equals(providerMeta.getApp_customer_id()) ? View.VISIBLE : View.GONE);
                // Loads the user behind the provider, by the same app_customer_id, into
                // UserInfoCallback.
                new UserLoader(((ZhiyueApplication) getApplication()).getZhiyueModel())
                        .load(providerMeta.getApp_customer_id(), new UserInfoCallback(BaseServicePersonProviderInfoActivity.this));
            }
        });
        api.loadFirstProviderProducts(true, providerId, "", 0, new ProductMetasCallback(this));
        api.loadFirstReviews(true, providerId, "", 0, "", new ReviewMetasCallback(this));
    }

    /**
     * Rebuilds the services from scratch on each call, one inflated row per product, and a row's
     * click opens that product's detail. With a null or empty list no row is added, so the child
     * count is zero and the no-products text shows instead; that text is itself clickable.
     */
    void showProductList(List<ProductMeta> products) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_spi_products);
        layout.removeAllViews();
        for (int i = 0; products != null && i < products.size(); i++) {
            // Inflated with the layout as parent but not attached, so the row gets that parent's
            // layout parameters before addView; the root of sp_home_item must be a TextView for
            // the cast.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.sp_home_item, layout, false);
            row.setText(products.get(i).getTitle());
            row.setOnClickListener(new ProductDetailClickListener(this, products.get(i)));
            layout.addView(row);
        }
        findViewById(R.id.tv_spi_no_products).setVisibility(layout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same rebuild as showProductList, but review rows show only the content and take no clicks,
     * and an empty list shows no placeholder.
     */
    void showReviewList(List<ReviewMeta> reviews) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_spi_review_list);
        layout.removeAllViews();
        for (int i = 0; reviews != null && i < reviews.size(); i++) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.sp_home_item, layout, false);
            row.setText(reviews.get(i).getContent());
            layout.addView(row);
        }
    }
}
