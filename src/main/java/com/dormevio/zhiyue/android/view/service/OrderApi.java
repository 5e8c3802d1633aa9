package com.dormevio.zhiyue.android.view.service;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;

import org.json.JSONObject;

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

    /** A call that answers with the server's action message. */
    interface ActionCall {
        ActionMessage run() throws Exception;
    }

    void act(final ArticleShareHelper.ShareResultCallback callback, final ActionCall call) {
        new AsyncTask<Void, Void, ActionMessage>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return call.run();
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage result) {
                callback.handle(error, result);
            }
        }.execute();
    }

    /** The signed-in member joins the shop's member group. */
    public void applyToGroup(final String groupId, ArticleShareHelper.ShareResultCallback callback) {
        act(callback, () -> {
            User user = model.getUser();
            model.request("POST", "shopMembers", new JSONObject().put("groupId", groupId).put("userId", user.getId())
                    .put("name", user.getName()).put("time", System.currentTimeMillis()).toString());
            return new ActionMessage(0, null);
        });
    }

    /** The signed-in member leaves the shop's member group. */
    public void leaveGroup(final String groupId, ArticleShareHelper.ShareResultCallback callback) {
        act(callback, () -> {
            for (OrderMemberMeta member : model.loadPage("shopMembers?groupId=" + URLEncoder.encode(groupId, "UTF-8")
                    + "&userId=" + URLEncoder.encode(model.getUserId(), "UTF-8"), OrderMemberMeta.class).items) {
                model.request("DELETE", "shopMembers/" + URLEncoder.encode(member.getId(), "UTF-8"), null);
            }
            return new ActionMessage(0, null);
        });
    }

    /** Posts a notice to the members of the shop's group. */
    public void postGroupNotice(final String groupId, final String content,
            ArticleShareHelper.ShareResultCallback callback) {
        act(callback, () -> {
            model.request("POST", "groupNotices", new JSONObject().put("groupId", groupId).put("content", content)
                    .put("userId", model.getUserId()).put("time", System.currentTimeMillis()).toString());
            return new ActionMessage(0, null);
        });
    }
}
