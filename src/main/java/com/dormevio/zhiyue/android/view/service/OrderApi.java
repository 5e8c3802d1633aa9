package com.dormevio.zhiyue.android.view.service;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.net.URLEncoder;

/**
 * The shop and order calls to the app's server; each runs in the background and answers its
 * callback on the UI thread.
 */
public class OrderApi {

    /** Told when an order item starts loading and what came back; callers name the answer two ways. */
    public interface OrderDetailCallback {
        void onBegin();

        default void onLoaded(Exception e, OrderItemMeta item) {
        }

        default void onOrderLoaded(Exception e, OrderItemMeta item) {
        }
    }

    final ZhiyueModel model;

    public OrderApi(ZhiyueModel model) {
        this.model = model;
    }

    /** Loads the order item with this id (collection "orderItems"). */
    public void loadOrderItem(final String itemId, final OrderDetailCallback callback) {
        new AsyncTask<Void, Void, OrderItemMeta>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected OrderItemMeta doInBackground(Void... params) {
                try {
                    return JsonUtils.fromJson(model.request("GET", "orderItems/" + URLEncoder.encode(itemId, "UTF-8"), null),
                            OrderItemMeta.class);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderItemMeta item) {
                callback.onLoaded(error, item);
                callback.onOrderLoaded(error, item);
            }
        }.execute();
    }
}
