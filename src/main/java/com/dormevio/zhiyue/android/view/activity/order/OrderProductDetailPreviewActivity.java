/*
 * Shows a read-only preview of a product being edited. start packs the name, description, type and
 * one chosen price into the intent, and onCreate copies the name, description and price into the
 * layout's text views.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

/**
 * How a product being edited will show to buyers: its name, description and prices.
 */
public class OrderProductDetailPreviewActivity extends Activity {

    public static void start(Activity activity, String productId, String name, String desc, double originalPrice,
            double groupOriginPrice, boolean deliveryToHome, String deliveryMinAmount, boolean deliverySelf,
            String deliveryAddress, List<ImageDraftImpl> images, int type, double groupPrice, String start,
            String close, int groupMinAmount, String groupNotice, int count, int sold, int joined, long startTime,
            long endTime, int requestCode) {
        // The price that travels depends on type: type 0 sends originalPrice, and any other type
        // sends groupPrice. For example, type 1 with groupPrice 9.9 shows 9.9. groupOriginPrice
        // goes in separately as regularPrice.
        activity.startActivity(new Intent(activity, OrderProductDetailPreviewActivity.class).putExtra("name", name)
                .putExtra("desc", desc).putExtra("type", type)
                .putExtra("price", type == 0 ? originalPrice : groupPrice).putExtra("regularPrice", groupOriginPrice));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below read the extras set by start. A missing price reads as 0 and prints as
        // the raw double, so 10 shows as "10.0".
        setContentView(R.layout.order_product_detail_preview);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_product_preview_title);
        ((TextView) findViewById(R.id.text_product_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.text_product_desc)).setText(getIntent().getStringExtra("desc"));
        ((TextView) findViewById(R.id.text_product_price)).setText(
                String.valueOf(getIntent().getDoubleExtra("price", 0)));
    }
}
