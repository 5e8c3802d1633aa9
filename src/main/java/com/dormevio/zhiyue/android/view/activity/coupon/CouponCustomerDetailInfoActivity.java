/*
 * Shows a coupon handed in as JSON: its title, description and validity dates. Buttons share its
 * title through the share sheet or open a share page for it. start serializes the coupon with Gson
 * and onCreate reads it back, so the coupon type must round-trip through Gson.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The full text of a coupon the member holds, with its share button.
 */
public class CouponCustomerDetailInfoActivity extends Activity {

    public static void start(Activity activity, CouponItemMeta coupon, int source, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CouponCustomerDetailInfoActivity.class)
                .putExtra("coupon", new Gson().toJson(coupon)).putExtra("source", source), requestCode);
    }

    CouponItemMeta couponItem;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_customer_detail_info);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_detail_title);
        // Without the coupon extra, Gson returns null for a null string and the next line throws.
        couponItem = new Gson().fromJson(getIntent().getStringExtra("coupon"), CouponItemMeta.class);
        ((TextView) findViewById(R.id.text_coupon_title)).setText(couponItem.getTitle());
        ((TextView) findViewById(R.id.text_coupon_desc)).setText(couponItem.getDesc());
        // Dates are formatted as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ((TextView) findViewById(R.id.text_coupon_time)).setText(getString(R.string.coupon_valid_period,
                format.format(new Date(couponItem.getClientStartTime())),
                format.format(new Date(couponItem.getClientEndTime()))));
        // couponItem is set before the listeners are attached, so shareCoupon receives the coupon
        // read in onCreate.
        findViewById(R.id.btn_share).setOnClickListener(v -> shareCoupon(couponItem));
        findViewById(R.id.btn_share_page).setOnClickListener(v -> CouponCustomerInfoShareActivity.start(this, couponItem));
    }

    void shareCoupon(CouponItemMeta coupon) {
        // There is no null check here, since onCreate has already read the coupon.
        CommunityActions.show(this, coupon.getTitle(), new CouponShareCallback(this));
    }
}
