/*
 * Lists the coupons owned by the signed-in user, loaded through CouponListLoader filtered by
 * ownerId. Editing and adding both open CouponDetailEditActivity for a result with request code 1.
 * A long press opens the coupon's holders, and any RESULT_OK coming back reloads the whole list,
 * so saved, published or deleted coupons show.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The coupons the member manages for their shop: a row opens its edit form, a long press its
 * holders; the add button makes a new one.
 */
public class MyCouponActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCouponActivity.class));
    }

    CouponListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_coupon_title);
        adapter = new CouponListAdapter(this);
        ListView list = (ListView) findViewById(R.id.coupon_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                CouponDetailEditActivity.start(this, adapter.getItem(position).getId(), 1));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            CouponCustomerListActivity.start(this, adapter.getItem(position).getId());
            // Returning true consumes the long press, so the item click does not fire as well.
            return true;
        });
        View add = findViewById(R.id.btn_add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> CouponDetailEditActivity.start(this, null, 1));
        load();
    }

    void load() {
        new CouponListLoader(this, "ownerId", ((ZhiyueApplication) getApplication()).getZhiyueModel().getUserId(),
                adapter).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result marked OK triggers a full reload.
        if (resultCode == RESULT_OK) {
            load();
        }
    }
}
