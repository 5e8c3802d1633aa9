/*
 * Loads one service by product id and then fills the page: header title, price, a row to the
 * provider's page and a row to the service's reviews. Once that succeeds, the services of the same
 * category are requested and listed below, leaving this one out. The address row opens
 * ServiceAddrManagerActivity for a result. The chosen address comes back through onActivityResult
 * into the address field, which is also the pick sent the next time the picker opens.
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
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;

/**
 * A service's detail page: its title and price, loaded from the server by product id, the way to
 * its reviews and the other services of its category.
 */
public class ServiceDetailInfoActivity extends Activity {

    public static final String EXTRA_PROVIDER = "providerMeta";
    public static final String EXTRA_PRODUCT_ID = "productId";
    /**
     * Request code for the address picker; onActivityResult accepts only this one.
     */
    static final int REQUEST_ADDRESS = 1;

    /** Where the service is to come. */
    AddressDetailMeta address;

    /** Opens the service productId; provider may be null when the caller has not loaded it. */
    public static void start(Activity activity, ProviderMeta provider, String productId) {
        // With a null provider the extra holds null, and onCreate then asks for the product with
        // an empty provider id.
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra(EXTRA_PROVIDER, provider);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_info);
        ProviderMeta provider = (ProviderMeta) getIntent().getSerializableExtra(EXTRA_PROVIDER);
        findViewById(R.id.sdi_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current address, null until one was picked, so the picker can show it
                // as the pick.
                ServiceAddrManagerActivity.startForResult(ServiceDetailInfoActivity.this, address, REQUEST_ADDRESS);
            }
        });
        final ServiceProviderApi api = new ServiceProviderApi((ZhiyueApplication) getApplication());
        api.getProduct(
                provider != null ? provider.getProvider_id() : "", getIntent().getStringExtra(EXTRA_PRODUCT_ID),
                new ActionHelper.ActionCallback<ProductRespMeta>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ProductRespMeta result, int tag) {
                        TextView title = (TextView) findViewById(R.id.header_title);
                        // Only a thrown error, no answer or no data count as failure; the header
                        // then shows load_fail and the provider, reviews and recommended parts are
                        // not filled.
                        if (e != null || result == null || result.getData() == null) {
                            title.setText(R.string.load_fail);
                            return;
                        }
                        final ProductMeta product = result.getData();
                        // This View named provider hides the ProviderMeta of onCreate inside this
                        // method; the click uses the product's own provider id, so it works even
                        // when no ProviderMeta came in.
                        View provider = findViewById(R.id.sdi_provider);
                        provider.setVisibility(View.VISIBLE);
                        provider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseServicePersonProviderInfoActivity.start(ServiceDetailInfoActivity.this,
                                        product.getProvider_id());
                            }
                        });
                        // After the title, a negative price shows service_price_talk in place of a
                        // figure, while a price of 50 is formatted into service_price as 50.
                        title.setText(product.getTitle());
                        ((TextView) findViewById(R.id.sdi_price)).setText(product.getPrice() < 0
                                ? getString(R.string.service_price_talk) : getString(R.string.service_price, product.getPrice()));
                        View reviews = findViewById(R.id.sdi_reviews);
                        reviews.setVisibility(View.VISIBLE);
                        reviews.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceProviderEvaluateListActivity.startForProduct(ServiceDetailInfoActivity.this,
                                        product.getProvider_id(), product.getProduct_id(), product.getTitle());
                            }
                        });
                        // Asked only after the product is known, since its category picks the
                        // list; the two empty strings are passed as they stand.
                        api.listRecommendedProducts(product.getCategory_id(), "", "", new RecommendedCallback(product));
                    }
                });
    }

    /** Lists the other services of the product's category; a row opens its detail. */
    class RecommendedCallback implements ActionHelper.ActionCallback<ProductMetas> {
        /**
         * The product on show, kept so it can be left out of the list.
         */
        final ProductMeta product;

        RecommendedCallback(ProductMeta product) {
            this.product = product;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, ProductMetas metas, int tag) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.sdi_recommended);
            // Rows are appended without clearing the layout first; null metas add nothing.
            for (int i = 0; metas != null && i < metas.getData().size(); i++) {
                final ProductMeta other = metas.getData().get(i);
                // Compared by product id, so the service on show is never listed as its own
                // recommendation.
                if (product.getProduct_id().equals(other.getProduct_id())) {
                    continue;
                }
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.sp_home_item, layout, false);
                row.setText(other.getTitle());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the other service as a new page with no provider, so that page
                        // loads it by product id alone.
                        start(ServiceDetailInfoActivity.this, null, other.getProduct_id());
                    }
                });
                layout.addView(row);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled pick leaves address unchanged.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            address = (AddressDetailMeta) data.getSerializableExtra(ServiceAddrManagerActivity.EXTRA_ADDRESS);
            ((TextView) findViewById(R.id.sdi_address)).setText(address.getAddress());
        }
    }
}
