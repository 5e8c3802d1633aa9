/*
 * Fetches up to 50 coupons matching one query field off the main thread and hands them to a
 * CouponListAdapter; if the fetch fails, the caught exception is shown as an error toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.List;

/**
 * Loads the shops' coupons whose field has the value (e.g. a clip's, a shop's, an owner's) into
 * a coupon list.
 */
public class CouponListLoader extends AsyncTask<Void, Void, List<CouponItemMeta>> {

    final Activity activity;
    final String field;
    final String value;
    final CouponListAdapter adapter;
    Exception error;

    public CouponListLoader(Activity activity, String field, String value, CouponListAdapter adapter) {
        this.activity = activity;
        this.field = field;
        this.value = value;
        this.adapter = adapter;
    }

    @Override
    protected List<CouponItemMeta> doInBackground(Void... params) {
        try {
            // Example: field "ownerId" and value "7" give coupons?limit=50&ownerId=7. Only the
            // page's items are kept, and String.valueOf turns a null value into "null" before
            // encoding.
            return ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().loadPage("coupons?limit=50&"
                    + field + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8"), CouponItemMeta.class).items;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<CouponItemMeta> coupons) {
        if (coupons == null) {
            // A null list is reported with the exception saved in doInBackground.
            ToastUtils.showError(activity, error);
        } else {
            adapter.setCoupons(coupons);
        }
    }
}
