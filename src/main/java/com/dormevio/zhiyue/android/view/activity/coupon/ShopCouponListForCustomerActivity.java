/*
 * Shows the coupons whose itemId matches the "shopId" extra, loaded once in onCreate with
 * CouponListLoader. Tapping a row opens CouponCustomerDetailCheckActivity for that coupon with
 * request code 1.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A shop's coupons as customers see them; a row opens the coupon.
 */
public class ShopCouponListForCustomerActivity extends Activity {

    public static void start(Activity activity, String shopId) {
        activity.startActivity(new Intent(activity, ShopCouponListForCustomerActivity.class).putExtra("shopId", shopId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_coupon_title);
        final CouponListAdapter adapter = new CouponListAdapter(this);
        ListView list = (ListView) findViewById(R.id.coupon_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                CouponCustomerDetailCheckActivity.start(this, adapter.getItem(position).getId(), 1));
        // Loaded only in onCreate, with no reload when a screen returns. A missing extra becomes
        // the filter value "null" through CouponListLoader's String.valueOf.
        new CouponListLoader(this, "itemId", getIntent().getStringExtra("shopId"), adapter).execute();
    }
}
