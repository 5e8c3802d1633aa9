/*
 * Each load call starts a one-off AsyncTask. The task asks the model for a page of userCoupons
 * filtered by coupon and user, and keeps at most its first item. The listener is called on the UI
 * thread before and after the query, and it must not be null.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

import java.net.URLEncoder;
import java.util.List;

/**
 * Loads the coupon a member took (collection "userCoupons") of a shop's coupon.
 */
public class CouponLoader {

    /** Told when the load starts and the member's coupon (null when none or on a failure). */
    public interface LoadListener {
        void onBegin();

        void onLoaded(Exception e, CouponItemMeta couponItem);
    }

    final ZhiyueModel model;

    public CouponLoader(ZhiyueModel model) {
        this.model = model;
    }

    public void load(final String couponId, final String userId, final LoadListener listener) {
        new AsyncTask<Void, Void, CouponItemMeta>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                listener.onBegin();
            }

            @Override
            protected CouponItemMeta doInBackground(Void... params) {
                try {
                    // Both ids are URL-encoded as UTF-8, so characters such as & or = stay inside
                    // their values. A null id makes encode throw, and that is reported as an
                    // error.
                    List<CouponItemMeta> found = model.loadPage("userCoupons?limit=1&couponId="
                            + URLEncoder.encode(couponId, "UTF-8") + "&userId=" + URLEncoder.encode(userId, "UTF-8"),
                            CouponItemMeta.class).items;
                    // An empty page gives null with no error, so callers can tell "none" from a
                    // failure by checking e.
                    return found.isEmpty() ? null : found.get(0);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CouponItemMeta couponItem) {
                listener.onLoaded(error, couponItem);
            }
        }.execute();
    }
}
