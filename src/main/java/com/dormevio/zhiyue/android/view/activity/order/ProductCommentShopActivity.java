/*
 * Lists the products of an order for the shop's reply to reviews. start serialises the product
 * list to JSON with Gson, and onCreate parses it with JsonUtils and writes each product's name on
 * its own line.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * The shop's reply to the buyers' reviews of an order: the order's products.
 */
public class ProductCommentShopActivity extends Activity {

    public static void start(Activity activity, String orderId, List<OrderProductCountMeta> products, int requestCode) {
        // The order id and the JSON list travel as extras; the caller gets the result under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, ProductCommentShopActivity.class).putExtra("orderId", orderId)
                .putExtra("products", new Gson().toJson(products)), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_comment_shop);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_shop_comment_text);
        StringBuilder names = new StringBuilder();
        try {
            for (OrderProductCountMeta p : JsonUtils.parseList(getIntent().getStringExtra("products"),
                    OrderProductCountMeta.class)) {
                // Each name is followed by a newline, so [Tea, Cake] shows as "Tea\nCake\n" with a
                // trailing newline.
                names.append(p.getName()).append('\n');
            }
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.text_products)).setText(names);
    }
}
