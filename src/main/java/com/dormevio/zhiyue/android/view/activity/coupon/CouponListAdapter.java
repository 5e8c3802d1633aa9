/*
 * Adapter for a plain ListView of coupons. It keeps its own list, which setCoupons replaces, and
 * each row shows the title and a left-of-total count from coupon_left_of_total.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of shops' coupons: title and how many are left.
 */
public class CouponListAdapter extends BaseAdapter {

    final Context context;
    /**
     * SetCoupons copies the caller's items into this list, so later changes to the caller's list
     * don't show until the next call.
     */
    final List<CouponItemMeta> coupons = new ArrayList<>();

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponItemMeta> items) {
        // Clearing first makes each call a full replacement rather than an append.
        coupons.clear();
        coupons.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public CouponItemMeta getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows move or the list reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; both texts are set below, so no old values remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.coupon_list_item, parent, false);
        CouponItemMeta coupon = coupons.get(position);
        ((TextView) view.findViewById(R.id.text_coupon_title)).setText(coupon.getTitle());
        ((TextView) view.findViewById(R.id.text_coupon_count)).setText(
                context.getString(R.string.coupon_left_of_total, coupon.getLeft(), coupon.getTotal()));
        return view;
    }
}
