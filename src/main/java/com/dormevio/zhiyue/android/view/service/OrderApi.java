package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import android.os.AsyncTask;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop and order calls to the app's server, made through the model off the UI thread; each
 * callback is told on the UI thread. Orders are the server's "orders" records, moved along by
 * writing their status.
 */
public class OrderApi {

    /** Told of an action that answers with the order it changed. */
    public interface OrderActionCallback {
        void onBegin();

        void onResult(Exception e, OrderOrderMeta m);
    }

    /** Told of a page of the member's shop items; either is whether more pages follow. */
    public interface OrderLoadCallback {
        void onBegin();

        void onResult(Exception e, OrderItemMetas metas, int code, boolean either);
    }

    /** Told of one loaded shop item; callers write the end under one of these names, and each is called. */
    public interface OrderDetailCallback {
        void onBegin();

        default void onResult(Exception e, OrderItemMeta item) {
        }

        default void onFinish(Exception e, OrderItemMeta item) {
        }

        default void onLoaded(Exception e, OrderItemMeta item) {
        }

        default void onOrderLoaded(Exception e, OrderItemMeta item) {
        }
    }

    /** Order states an action moves an order to (the status tabs' codes). */
    static final int STATUS_PROCESSING = 201;
    static final int STATUS_CLOSED = 203;
    static final int STATUS_TO_REVIEW = 204;

    final ZhiyueModel model;

    public OrderApi(ZhiyueModel model) {
        this.model = model;
    }

    interface Query<T> {
        T run() throws Exception;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static <T> void run(final Query<T> query, ActionHelper.ActionCallback callback) {
        new ActionHelper<T>() {
            @Override
            protected void query(ResultHolder result) throws Exception {
                result.result = query.run();
            }
        }.setCallback(callback).execute();
    }

    static String encode(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    /**
     * A page of the orders of the list type (0: the orders the member's shop received, else the
     * member's own); param holds the list's filters and offset as a query string.
     */
    public void load(final int type, final String param, final int pageSize,
            ActionHelper.ActionCallback<ZhiyueModel.Page<OrderOrderMeta>> callback) {
        run(new Query<ZhiyueModel.Page<OrderOrderMeta>>() {
            @Override
            public ZhiyueModel.Page<OrderOrderMeta> run() throws Exception {
                String owner = type == 0 ? "shopUserId=" : "buyerId=";
                String path = "orders?limit=" + pageSize + "&" + owner + encode(model.getUserId())
                        + (param == null || param.length() == 0 ? "" : "&" + param);
                return model.loadPage(path, OrderOrderMeta.class);
            }
        }, callback);
    }

    ActionMessage setStatus(String orderId, int status) throws Exception {
        String reply = model.request("PUT", "orders/" + encode(orderId),
                new JSONObject().put("status", status).toString());
        return JsonUtils.fromJson(reply, ActionMessage.class);
    }

    @SuppressWarnings("rawtypes")
    void changeStatus(final String orderId, final int status, ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return setStatus(orderId, status);
            }
        }, callback);
    }

    /** The shop takes an undealt order: it goes to processing. */
    @SuppressWarnings("rawtypes")
    public void acceptOrder(String orderId, String memo, String reason, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_PROCESSING, callback);
    }

    /** The shop deals with an order; the callback gets the order as the server now holds it. */
    public void processOrder(final String orderId, final OrderActionCallback callback) {
        run(new Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                String reply = model.request("PUT", "orders/" + encode(orderId),
                        new JSONObject().put("status", STATUS_PROCESSING).put("dealt", true).toString());
                return JsonUtils.fromJson(reply, OrderOrderMeta.class);
            }
        }, new ActionHelper.ActionCallback<OrderOrderMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderOrderMeta result, int tag) {
                callback.onResult(e, result);
            }
        });
    }

    /** The order is done: it waits for the buyer's review. */
    @SuppressWarnings("rawtypes")
    public void completeOrder(String orderId, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_TO_REVIEW, callback);
    }

    @SuppressWarnings("rawtypes")
    public void cancelOrder(String orderId, String memo, String reason, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_CLOSED, callback);
    }

    /** The shop refunds the order, which closes it. */
    @SuppressWarnings("rawtypes")
    public void refundOrder(String orderId, String memo, String reason, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_CLOSED, callback);
    }

    @SuppressWarnings("rawtypes")
    public void refund(String orderId, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_CLOSED, callback);
    }

    @SuppressWarnings("rawtypes")
    public void refundToCustomer(String orderId, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_CLOSED, callback);
    }

    /** The shop turns the refund down: the order goes back to processing. */
    @SuppressWarnings("rawtypes")
    public void denyRefund(String orderId, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_PROCESSING, callback);
    }

    static final int ITEM_PAGE_SIZE = 10;

    /** The first page of the member's shop items (the "orderItems" they own). */
    public void loadOrderList(OrderLoadCallback callback, boolean refresh) {
        loadItems(null, callback);
    }

    /** The next page after last; the callback gets last's items with the new page after them. */
    public void loadMoreOrders(OrderItemMetas last, OrderLoadCallback callback) {
        loadItems(last, callback);
    }

    void loadItems(final OrderItemMetas last, final OrderLoadCallback callback) {
        run(new Query<OrderItemMetas>() {
            @Override
            public OrderItemMetas run() throws Exception {
                String offset = last == null ? "0" : last.getNext();
                ZhiyueModel.Page<OrderItemMeta> page = model.loadPage("orderItems?limit=" + ITEM_PAGE_SIZE
                        + "&offset=" + encode(offset) + "&ownerUserId=" + encode(model.getUserId()), OrderItemMeta.class);
                List<OrderItemMeta> items = new ArrayList<OrderItemMeta>();
                if (last != null && last.getItems() != null) {
                    items.addAll(last.getItems());
                }
                items.addAll(page.items);
                return new OrderItemMetas(items, page.next);
            }
        }, new ActionHelper.ActionCallback<OrderItemMetas>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderItemMetas metas, int tag) {
                callback.onResult(e, metas, e == null ? 0 : 1, metas != null && !"-1".equals(metas.getNext()));
            }
        });
    }

    /** Loads one shop item; the flags and parts name what the screen shows of it. */
    public void loadOrderItem(final String itemId, boolean withProducts, boolean withCoupons, boolean withMembers,
            String part0, String part1, String part2, String part3, final OrderDetailCallback callback) {
        run(new Query<OrderItemMeta>() {
            @Override
            public OrderItemMeta run() throws Exception {
                return JsonUtils.fromJson(model.request("GET", "orderItems/" + encode(itemId), null), OrderItemMeta.class);
            }
        }, new ActionHelper.ActionCallback<OrderItemMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderItemMeta item, int tag) {
                callback.onResult(e, item);
                callback.onFinish(e, item);
                callback.onLoaded(e, item);
                callback.onOrderLoaded(e, item);
            }
        });
    }

    /** Loads one order as the server holds it. */
    public void loadOrder(final String orderId, ActionHelper.ActionCallback<OrderOrderMeta> callback) {
        run(new Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                return JsonUtils.fromJson(model.request("GET", "orders/" + encode(orderId), null), OrderOrderMeta.class);
            }
        }, callback);
    }

    /** Likes a comment, or takes the like back when isCancel is 1; the callback gets a LikeCommentMeta. */
    public void likeComment(final String commentId, final int isCancel, ActionHelper.ActionCallback callback) {
        run(new Query<LikeCommentMeta>() {
            @Override
            public LikeCommentMeta run() throws Exception {
                return model.likeComment(commentId, isCancel);
            }
        }, callback);
    }

    public void loadOrderItem(String itemId, OrderDetailCallback callback) {
        loadOrderItem(itemId, false, false, false, null, null, null, null, callback);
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
