/*
 * Shows one coupon's title with a share button. The coupon reaches the screen as Gson JSON under
 * the "coupon" extra and is rebuilt in onCreate. Sharing opens the community action sheet, titled
 * with the coupon's title.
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

/**
 * A coupon's page for passing it on to friends: its title and the share button.
 */
public class CouponCustomerInfoShareActivity extends Activity {

    public static void start(Activity activity, CouponItemMeta coupon) {
        // The coupon goes into the intent as a JSON string, and onCreate must parse it back into
        // the same class.
        activity.startActivity(new Intent(activity, CouponCustomerInfoShareActivity.class)
                .putExtra("coupon", new Gson().toJson(coupon)));
    }

    CouponItemMeta couponItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_customer_info_share);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.share_title);
        // Parsed before the title line below because that line reads it; the field then holds the
        // coupon for the rest of the screen's life.
        couponItem = new Gson().fromJson(getIntent().getStringExtra("coupon"), CouponItemMeta.class);
        ((TextView) findViewById(R.id.text_coupon_title)).setText(couponItem.getTitle());
        findViewById(R.id.btn_share).setOnClickListener(new CouponShareClickListener(this));
    }

    void shareCoupon(CouponItemMeta coupon) {
        // Each action picked in the sheet is passed to CommunityActions.handle from this activity,
        // and the item argument goes unused in the lambda.
        CommunityActions.show(this, coupon.getTitle(), (item, action) -> CommunityActions.handle(this, action, 1, 2, 3));
    }
}
