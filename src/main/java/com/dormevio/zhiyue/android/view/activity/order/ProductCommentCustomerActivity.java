/*
 * Opens a review editor for one product of an order. start serialises the product and any existing
 * review to JSON with Gson and sends them with the order id. onCreate parses both back, shows the
 * product name as the title and puts the review text, if any, in the edit box.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.google.gson.Gson;

/**
 * The buyer's review editor for one product of an order, holding the product's review when it
 * has one.
 */
public class ProductCommentCustomerActivity extends Activity {

    public static void start(Activity activity, OrderProductCountMeta product, ProductReviewMeta review, String orderId,
            int requestCode) {
        Gson gson = new Gson();
        activity.startActivityForResult(new Intent(activity, ProductCommentCustomerActivity.class)
                .putExtra("product", gson.toJson(product)).putExtra("review", review == null ? null : gson.toJson(review))
                .putExtra("orderId", orderId), requestCode);
    }

    /**
     * Forwards every argument unchanged to start.
     */
    public static void open(Activity activity, OrderProductCountMeta product, ProductReviewMeta review, String orderId,
            int requestCode) {
        start(activity, product, review, orderId, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_comment_customer);
        Gson gson = new Gson();
        // The product extra must be present, since its name is read right after parsing.
        OrderProductCountMeta product = gson.fromJson(getIntent().getStringExtra("product"), OrderProductCountMeta.class);
        ProductReviewMeta review = gson.fromJson(getIntent().getStringExtra("review"), ProductReviewMeta.class);
        ((TextView) findViewById(R.id.header_title)).setText(product.getName());
        ((EditText) findViewById(R.id.edit_review)).setText(review == null ? null : review.getContent());
    }
}
