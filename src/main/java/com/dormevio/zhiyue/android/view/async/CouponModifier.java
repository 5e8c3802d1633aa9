/*
 * Every public method builds a small Call and hands it to run. run wraps it in an AsyncTask:
 * onBegin on the UI thread, the model's request on a background thread, then onResult on the UI
 * thread with the parsed coupon or the caught exception. Paths are "coupons" or "userCoupons",
 * plus the URL-encoded id, and bodies are JSON text. takeCoupon chains three requests: read the
 * coupon, write its left count back lower, then create the member's copy.
 */
package com.dormevio.zhiyue.android.view.async;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * Reads and changes coupons on the app's server: a shop's coupons ("coupons") and the ones
 * members took ("userCoupons"). Each call runs in the background and answers on the UI thread.
 */
public class CouponModifier {

    /** Told when the call starts and the coupon it gave (null after a delete or a failure). */
    public interface LoadListener {
        void onBegin();

        void onResult(Exception e, CouponItemMeta coupon);
    }

    interface Call {
        CouponItemMeta run() throws Exception;
    }

    final ZhiyueModel model;

    public CouponModifier(ZhiyueModel model) {
        this.model = model;
    }

    /** Loads a shop's coupon. */
    public void load(final String couponId, LoadListener listener) {
        // A GET with no body; the reply text is parsed into a CouponItemMeta.
        run(listener, () -> parse(model.request("GET", "coupons/" + enc(couponId), null)));
    }

    /** Sets one field of a shop's coupon, e.g. "notify" to "1". */
    public void modifyCoupon(final String couponId, final String field, final String value, LoadListener listener) {
        // Only the one field goes in the PUT body, e.g. {"notify":"1"}, and the value is always
        // sent as a string.
        run(listener, () -> parse(model.request("PUT", "coupons/" + enc(couponId),
                new JSONObject().put(field, value).toString())));
    }

    /** Saves a shop's coupon: a new one when couponId is null. */
    public void saveCoupon(final String couponId, final JSONObject fields, LoadListener listener) {
        // A null id POSTs the fields to the collection; otherwise they are PUT to that coupon's
        // own path.
        run(listener, () -> parse(couponId == null ? model.request("POST", "coupons", fields.toString())
                : model.request("PUT", "coupons/" + enc(couponId), fields.toString())));
    }

    /** Deletes a shop's coupon. */
    public void deleteCoupon(final String couponId, LoadListener listener) {
        // The DELETE reply is ignored and null is returned, so success reaches onResult as a null
        // coupon with no error.
        run(listener, () -> {
            model.request("DELETE", "coupons/" + enc(couponId), null);
            return null;
        });
    }

    /** Deletes a coupon the member took. */
    public void deleteUserCoupon(final String id, LoadListener listener) {
        run(listener, () -> {
            model.request("DELETE", "userCoupons/" + enc(id), null);
            return null;
        });
    }

    /**
     * The member takes one of the coupon's left copies: the coupon's left count goes down by one
     * and the member's coupon, with its own QR code, is returned.
     */
    public void takeCoupon(final String couponId, final User user, LoadListener listener) {
        run(listener, () -> {
            CouponItemMeta coupon = parse(model.request("GET", "coupons/" + enc(couponId), null));
            // Checked against the copy just read: left 0 stops here with an IllegalStateException,
            // which onResult receives before anything is written.
            if (coupon.getLeft() <= 0) {
                throw new IllegalStateException("no coupon left");
            }
            // Example: left 5 is written back as 4, and the member's copy below also records 4.
            model.request("PUT", "coupons/" + enc(couponId),
                    new JSONObject().put("left", coupon.getLeft() - 1).toString());
            // The member's copy takes the title, item, total and time range from the shop coupon
            // and starts at status 0. Its QR value is a random UUID with its dashes removed, 32
            // hex characters.
            JSONObject taken = new JSONObject().put("couponId", couponId).put("userId", user.getId())
                    .put("title", coupon.getTitle()).put("itemId", coupon.getItemId())
                    .put("total", coupon.getTotal()).put("left", coupon.getLeft() - 1)
                    .put("clientStartTime", coupon.getClientStartTime()).put("clientEndTime", coupon.getClientEndTime())
                    .put("status", 0).put("qr", UUID.randomUUID().toString().replace("-", ""))
                    .put("user", new JSONObject().put("userId", user.getId()).put("name", user.getName()));
            return parse(model.request("POST", "userCoupons", taken.toString()));
        });
    }

    static String enc(String s) throws Exception {
        // UTF-8 URL-encoding keeps characters such as "/" or spaces inside a single path segment.
        return URLEncoder.encode(s, "UTF-8");
    }

    static CouponItemMeta parse(String json) throws Exception {
        return JsonUtils.fromJson(json, CouponItemMeta.class);
    }

    void run(final LoadListener listener, final Call call) {
        new AsyncTask<Void, Void, CouponItemMeta>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                listener.onBegin();
            }

            @Override
            protected CouponItemMeta doInBackground(Void... params) {
                try {
                    return call.run();
                } catch (Exception e) {
                    // Any exception from the Call is kept, including ones from building JSON or
                    // from the empty-left check. It is handed to the listener with a null coupon.
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CouponItemMeta coupon) {
                listener.onResult(error, coupon);
            }
        }.execute();
    }
}
