/*
 * Loads one coupon from the model's JSON API and reports it to a listener. load sets the loading
 * flag and starts an AsyncTask: onPreExecute calls onBegin, doInBackground issues a GET on
 * "coupons/<encoded id>" and parses the reply into a CouponItemMeta, and onPostExecute hands back
 * either the coupon or the caught exception. The flag stays set after the result arrives; only
 * finishLoading clears it, so the caller must call it or every later load returns false.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.net.URLEncoder;

/**
 * Loads a shop's coupon (collection "coupons") for the coupon check screen; one load at a time,
 * until the screen calls finishLoading().
 */
public class CouponItemLoader {

    /** Told when the load starts and what came back (null on a failure). */
    public interface LoadListener {
        void onBegin();

        void onLoaded(Exception e, CouponItemMeta couponItem);
    }

    final ZhiyueModel model;
    /**
     * Read and written only from the calling thread; the background work never touches it.
     */
    boolean loading;

    public CouponItemLoader(ZhiyueModel model) {
        this.model = model;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishLoading() {
        loading = false;
    }

    /** Starts loading the coupon unless a load is under way; returns whether it started. */
    public boolean load(final String couponId, final LoadListener listener) {
        if (loading) {
            return false;
        }
        loading = true;
        // AsyncTask.execute must be called on the main thread, and both listener calls then run
        // there as well.
        new AsyncTask<Void, Void, CouponItemMeta>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                listener.onBegin();
            }

            @Override
            protected CouponItemMeta doInBackground(Void... params) {
                try {
                    // The id is URL-encoded, so an id such as "a b" is sent as "coupons/a+b"; any
                    // failure, whether network, encoding or parsing, lands in the catch below.
                    return JsonUtils.fromJson(model.request("GET", "coupons/" + URLEncoder.encode(couponId, "UTF-8"), null),
                            CouponItemMeta.class);
                } catch (Exception e) {
                    // Stored in a field so onPostExecute can pass it on; AsyncTask makes this
                    // write visible to the main thread.
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CouponItemMeta couponItem) {
                listener.onLoaded(error, couponItem);
            }
        }.execute();
        return true;
    }
}
