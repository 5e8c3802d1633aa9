/*
 * Lets the shop turn the recommendation of one product on or off. onCreate loads the product,
 * shows its name and labels the button by its current recommendation. Each tap sends the opposite
 * of recommend to the server. recommend and the label change only after a successful reply, so
 * they always reflect the last state the server confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * Recommending a product of the shop (opened from its row's options): loads the product and
 * sets or clears its recommendation on the server's record.
 */
public class ProductRecommendActivity extends Activity {

    public static void launch(Activity activity, String productId) {
        activity.startActivity(new Intent(activity, ProductRecommendActivity.class).putExtra("productId", productId));
    }

    OrderApi orderApi;
    String productId;
    /**
     * The recommendation state last loaded or confirmed by the server; save sends its opposite.
     */
    boolean recommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_recommend);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_recommend_title);
        orderApi = new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel());
        productId = getIntent().getStringExtra("productId");
        final Button button = (Button) findViewById(R.id.btn_recommend);
        // The button gets its label from show, which also enables it, once the load succeeds.
        button.setOnClickListener(v -> save(button));
        orderApi.loadProduct(productId, new ActionHelper.ActionCallback<Object[]>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object[] result, int tag) {
                if (e != null || result == null) {
                    // The toast shows load_data_failed followed by the exception message, or by
                    // nothing when only the result was null.
                    ToastUtils.show(ProductRecommendActivity.this, getString(R.string.load_data_failed)
                            + (e != null ? e.getMessage() : ""));
                    return;
                }
                OrderProductMeta product = (OrderProductMeta) result[0];
                ((TextView) findViewById(R.id.text_product_name)).setText(product.getName());
                show(button, product.isRecommend());
            }
        });
    }

    void show(Button button, boolean recommend) {
        this.recommend = recommend;
        button.setText(recommend ? R.string.btn_product_unrecommend : R.string.btn_product_recommend);
        button.setEnabled(true);
    }

    void save(final Button button) {
        // Disabled until the reply arrives, so taps cannot stack up requests. A failure re-enables
        // it directly, and a success re-enables it through show.
        button.setEnabled(false);
        orderApi.setProductRecommend(productId, !recommend, new ActionHelper.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage message, int tag) {
                if (e != null) {
                    button.setEnabled(true);
                    ToastUtils.show(ProductRecommendActivity.this, getString(R.string.action_fail) + e.getMessage());
                    return;
                }
                ToastUtils.show(ProductRecommendActivity.this, R.string.action_success);
                // Example: recommend false sends true; on success show(button, true) sets the
                // unrecommend label and recommend becomes true.
                show(button, !recommend);
            }
        });
    }
}
