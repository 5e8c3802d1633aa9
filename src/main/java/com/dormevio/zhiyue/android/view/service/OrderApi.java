/*
 * Sends the shop and order requests to the app's server through the model and reports each outcome
 * to a callback. Most methods build a Query whose run does the requests and parses the replies
 * with JsonUtils or org.json. run hands it to an ActionHelper, so the requests happen on a
 * background thread. The callback hears onBegin, then the result or the thrown exception, on the
 * UI thread. The group member methods use act, a bare AsyncTask reporting to a
 * ShareResultCallback. Adapter callbacks drop the tag and reshape results for typed callbacks, and
 * order state changes are PUTs of a status code.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import android.os.AsyncTask;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.api.client.DataLoader;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** Hands a loaded order on to an order callback. */
    static ActionHelper.ActionCallback<OrderOrderMeta> handOn(final OrderActionCallback callback) {
        // Drops the tag and forwards onBegin and the result unchanged. callback must not be null,
        // as it is called without a check.
        return new ActionHelper.ActionCallback<OrderOrderMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderOrderMeta result, int tag) {
                callback.onResult(e, result);
            }
        };
    }

    /** Told of a page of the member's shop items; either is whether more pages follow. */
    public interface OrderLoadCallback {
        void onBegin();

        void onResult(Exception e, OrderItemMetas metas, int code, boolean either);
    }

    /** Told of one loaded shop item; callers write the end under one of these names, and each is called. */
    public interface OrderDetailCallback {
        void onBegin();

        /**
         * Each default does nothing, so an implementer overrides only the names it uses;
         * loadOrderItem calls all four.
         */
        default void onResult(Exception e, OrderItemMeta item) {
        }

        default void onFinish(Exception e, OrderItemMeta item) {
        }

        default void onLoaded(Exception e, OrderItemMeta item) {
        }

        default void onOrderLoaded(Exception e, OrderItemMeta item) {
        }
    }

    /** Told of the reviews of an order's products: how many there are and whether any exist. */
    public interface ReviewLoadListener {
        void onBegin();

        void onReviewLoaded(Exception e, ProductReviewMetas reviews, int reviewNum, boolean hasReview);
    }

    /** Order states an action moves an order to (the status tabs' codes). */
    static final int STATUS_PROCESSING = 201;
    /**
     * Processing (201) is set by accept, process, confirm and deny refund. Closed (203) is set by
     * cancel and every refund call, and to-review (204) by complete. A new order is created with
     * 101 in placeOrder.
     */
    static final int STATUS_CLOSED = 203;
    static final int STATUS_TO_REVIEW = 204;

    /**
     * Every request through the model is made inside a Query or an act call, so it runs on a
     * background thread.
     */
    final ZhiyueModel model;

    public OrderApi(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * Work run on the background thread: what it returns becomes the callback's result, and what
     * it throws becomes the error.
     */
    interface Query<T> {
        T run() throws Exception;
    }

    /**
     * Runs the query in the ResultHolder overload of a fresh ActionHelper, so its return value
     * fills the holder's result and its exception becomes the error. The callback is raw, so its
     * type argument is not checked against T here. A null callback is allowed, as ActionHelper
     * checks for it before each call.
     */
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
        // A null value is sent as an empty string, and reserved characters are escaped as UTF-8,
        // e.g. "a b" becomes "a+b".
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
                // Type 0 filters on the shop's owner and any other value on the buyer, with the
                // member's id in both cases.
                String owner = type == 0 ? "shopUserId=" : "buyerId=";
                // Example: type 0, pageSize 20 and param "offset=20" give
                // "orders?limit=20&shopUserId=<id>&offset=20". A null or empty param adds nothing,
                // and param is appended as given, not encoded.
                String path = "orders?limit=" + pageSize + "&" + owner + encode(model.getUserId())
                        + (param == null || param.length() == 0 ? "" : "&" + param);
                return model.loadPage(path, OrderOrderMeta.class);
            }
        }, callback);
    }

    ActionMessage setStatus(String orderId, int status) throws Exception {
        // Only the status field is written, and the reply is read as an ActionMessage.
        String reply = model.request("PUT", "orders/" + encode(orderId),
                new JSONObject().put("status", status).toString());
        return JsonUtils.fromJson(reply, ActionMessage.class);
    }

    @SuppressWarnings("rawtypes")
    void changeStatus(final String orderId, final int status, ActionHelper.ActionCallback callback) {
        // Shared by every status-only action; the parsed ActionMessage becomes the callback's
        // result.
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
                // Besides the status the order is marked dealt. The reply is parsed as the order
                // itself, so the callback sees the server's updated record.
                String reply = model.request("PUT", "orders/" + encode(orderId),
                        new JSONObject().put("status", STATUS_PROCESSING).put("dealt", true).toString());
                return JsonUtils.fromJson(reply, OrderOrderMeta.class);
            }
        }, handOn(callback));
    }

    /** The order is done: it waits for the buyer's review. */
    @SuppressWarnings("rawtypes")
    public void completeOrder(String orderId, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_TO_REVIEW, callback);
    }

    @SuppressWarnings("rawtypes")
    public void cancelOrder(String orderId, String memo, String reason, ActionHelper.ActionCallback callback) {
        // Cancelling and every refund call write the same closed status and nothing else, so the
        // request does not tell them apart.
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
        // Denying a refund writes the same status as accepting, 201.
        changeStatus(orderId, STATUS_PROCESSING, callback);
    }

    /**
     * Page size of the shop item list; loadItems asks for this many per request.
     */
    static final int ITEM_PAGE_SIZE = 10;

    /** The first page of the member's shop items (the "orderItems" they own). */
    public void loadOrderList(OrderLoadCallback callback, boolean refresh) {
        // A null last makes loadItems start at offset "0" with nothing kept from earlier pages.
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
                // The offset is whatever the previous page reported as next, sent encoded.
                String offset = last == null ? "0" : last.getNext();
                ZhiyueModel.Page<OrderItemMeta> page = model.loadPage("orderItems?limit=" + ITEM_PAGE_SIZE
                        + "&offset=" + encode(offset) + "&ownerUserId=" + encode(model.getUserId()), OrderItemMeta.class);
                List<OrderItemMeta> items = new ArrayList<OrderItemMeta>();
                // Earlier items are copied into a new list first, so last itself is left unchanged
                // and the result holds every page so far. For example, 10 kept items plus a new
                // page of 10 give 20 items, with the new page's next.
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
                // code is 0 on success and 1 on error. More pages follow unless the result is
                // missing or its next is "-1", so an error always reports false.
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
                // Two requests: the item itself, then one call record for it, used only for the
                // total the server reports; a missing total gives 0.
                OrderItemMeta item = JsonUtils.fromJson(model.request("GET", "orderItems/" + encode(itemId), null), OrderItemMeta.class);
                // the item's call count is the calls recorded for it (ActionMessageService.recordCall)
                item.setTimes(new JSONObject(model.request("GET", "calls?limit=1&extra=" + encode(itemId), null)).optInt("total"));
                return item;
            }
        }, new ActionHelper.ActionCallback<OrderItemMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderItemMeta item, int tag) {
                // All four ends are called in this order with the same arguments, so an
                // implementer that overrides more than one gets the result more than once.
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
                // The order is read as the server returns it, with no fields added.
                return JsonUtils.fromJson(model.request("GET", "orders/" + encode(orderId), null), OrderOrderMeta.class);
            }
        }, callback);
    }

    public void loadOrder(String orderId, final OrderActionCallback callback) {
        // Adapts an OrderActionCallback through handOn to the ActionCallback form above.
        loadOrder(orderId, handOn(callback));
    }

    /** The buyer's appeal against an order, stored among the server's "appeals". */
    @SuppressWarnings("rawtypes")
    public void customerAppeal(final String orderId, final String text, ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // The appeal carries the order, the text and the member's id; the reply is parsed
                // as an ActionMessage.
                String reply = model.request("POST", "appeals", new JSONObject().put("orderId", orderId)
                        .put("text", text).put("userId", model.getUserId()).toString());
                return JsonUtils.fromJson(reply, ActionMessage.class);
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
        // Loads with every flag false and every part null; the callback still hears all four ends.
        loadOrderItem(itemId, false, false, false, null, null, null, null, callback);
    }

    /** A call that answers with the server's action message. */
    interface ActionCall {
        ActionMessage run() throws Exception;
    }

    /**
     * Used by the group member calls, whose ShareResultCallback takes no tag. Unlike ActionHelper,
     * act calls onBegin and handle without a null check, so callback must not be null. Any
     * exception from call, a NullPointerException included, reaches handle as the error with a
     * null message.
     */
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
            // If getUser returns null, the NullPointerException thrown below is caught by act and
            // handed to the callback as the error.
            User user = model.getUser();
            model.request("POST", "shopMembers", new JSONObject().put("groupId", groupId).put("userId", user.getId())
                    .put("name", user.getName()).put("time", System.currentTimeMillis()).toString());
            // Success is code 0 whatever the server answered.
            return new ActionMessage(0, null);
        });
    }

    /** The signed-in member leaves the shop's member group. */
    public void leaveGroup(final String groupId, ArticleShareHelper.ShareResultCallback callback) {
        act(callback, () -> {
            // Every membership record of the member in the group found on the loaded page is
            // deleted one by one. When none is found nothing is deleted and the call still reports
            // code 0.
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
            // The notice records the group, the text, the poster's id and the time in
            // milliseconds.
            model.request("POST", "groupNotices", new JSONObject().put("groupId", groupId).put("content", content)
                    .put("userId", model.getUserId()).put("time", System.currentTimeMillis()).toString());
            return new ActionMessage(0, null);
        });
    }

    /** Told whether the member belongs to the shop's group. */
    public interface MemberStatusLoadCallback {
        void onBegin();

        void onFinish(Exception e, OrderMemberStatusManager.Status status);
    }

    /** Loads whether the signed-in member belongs to the shop's group (never, for a visitor). */
    public void loadMemberStatus(final String groupId, final MemberStatusLoadCallback callback) {
        run(new Query<OrderMemberStatusManager.Status>() {
            @Override
            public OrderMemberStatusManager.Status run() throws Exception {
                String userId = model.getUserId();
                // A null user id short-circuits to false with no request. Otherwise one matching
                // record is enough, so the page is limited to 1.
                return new OrderMemberStatusManager.Status(userId != null && !model.loadPage("shopMembers?limit=1&groupId="
                        + encode(groupId) + "&userId=" + encode(userId), OrderMemberMeta.class).items.isEmpty());
            }
        }, new ActionHelper.ActionCallback<OrderMemberStatusManager.Status>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderMemberStatusManager.Status status, int tag) {
                callback.onFinish(e, status);
            }
        });
    }

    /** Checks a discount code for the item (collection "discountCodes"); the callback gets a DiscountMeta. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void checkDiscount(final String itemId, final String code, final String amount,
            ActionHelper.ActionCallback callback) {
        run(new Query<DiscountMeta>() {
            @Override
            public DiscountMeta run() throws Exception {
                org.json.JSONArray items = new JSONObject(model.request("GET", "discountCodes?limit=1&itemId="
                        + encode(itemId) + "&code=" + encode(code), null)).getJSONArray("items");
                // No matching code for this item gives code 1 with a fixed message. A match gives
                // code 0 and the record's discount, read as text, or "0" when the record has none.
                if (items.length() == 0) {
                    return new DiscountMeta(1, "优惠码无效", null);
                }
                return new DiscountMeta(0, null, items.getJSONObject(0).optString("discount", "0"));
            }
        }, callback);
    }

    /** The member's share statistics for the item; the callback gets a ShareStatMeta. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadShareStat(final String itemId, ActionHelper.ActionCallback callback) {
        run(new Query<ShareStatMeta>() {
            @Override
            public ShareStatMeta run() throws Exception {
                List<ShareStatMeta> found = model.loadPage("shareStats?limit=1&itemId=" + encode(itemId) + "&userId="
                        + encode(model.getUserId()), ShareStatMeta.class).items;
                // When the member has no statistics yet, an empty ShareStatMeta is returned
                // instead of null.
                return found.isEmpty() ? new ShareStatMeta() : found.get(0);
            }
        }, callback);
    }

    /**
     * Places an order for the item: the shop's owner receives it undealt; the callback gets the
     * order with code 0, and its pay type 1 when it is paid online.
     */
    public void placeOrder(final String itemId, final String rev, final Map<String, String> params,
            final Map<String, String> contact, final String payWithOnline, final String amount,
            final String discountCode, final OrderActionCallback callback) {
        run(new Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                // The item is fetched first because the order's shopUserId is the item's owner.
                OrderItemMeta item = JsonUtils.fromJson(model.request("GET", "orderItems/" + encode(itemId), null),
                        OrderItemMeta.class);
                // The new order starts at status 101 with code 0. Pay type is 1 only for the exact
                // text "1", so null or "true" give 0.
                JSONObject order = new JSONObject().put("itemId", itemId).put("rev", rev).put("status", 101)
                        .put("buyerId", model.getUserId()).put("shopUserId", item.getOwnerUserId())
                        .put("amount", amount).put("discountCode", discountCode).put("code", 0)
                        .put("pay", new JSONObject().put("type", "1".equals(payWithOnline) ? 1 : 0))
                        .put("contact", new JSONObject(contact)).put("time", System.currentTimeMillis());
                // params is optional; contact is always written.
                if (params != null) {
                    order.put("params", new JSONObject(params));
                }
                // The POST reply must hold the saved order with its id; getString throws when id
                // is missing, and the callback gets that as the error.
                JSONObject saved = new JSONObject(model.request("POST", "orders", order.toString()));
                // The server's id is copied to orderId so the parsed OrderOrderMeta carries it
                // under that name.
                saved.put("orderId", saved.getString("id"));
                return JsonUtils.fromJson(saved.toString(), OrderOrderMeta.class);
            }
        }, handOn(callback));
    }

    /** The buyers' orders that make up a group product order. */
    public void loadGroupOrders(final String groupOrderId,
            ActionHelper.ActionCallback<ZhiyueModel.Page<OrderOrderMeta>> callback) {
        run(new Query<ZhiyueModel.Page<OrderOrderMeta>>() {
            @Override
            public ZhiyueModel.Page<OrderOrderMeta> run() throws Exception {
                // At most 100 orders of the group are loaded.
                return model.loadPage("orders?limit=100&groupId=" + encode(groupOrderId), OrderOrderMeta.class);
            }
        }, callback);
    }

    /** The shop confirms a group product order: it goes to processing. */
    @SuppressWarnings("rawtypes")
    public void confirmOrder(String orderId, ActionHelper.ActionCallback callback) {
        changeStatus(orderId, STATUS_PROCESSING, callback);
    }

    /** The reviews of the order's products (the server's "productReviews" of the order). */
    public void loadReviews(final String orderId, boolean withProducts, String offset, boolean refresh,
            final ReviewLoadListener listener) {
        run(new Query<ProductReviewMetas>() {
            @Override
            public ProductReviewMetas run() throws Exception {
                return new ProductReviewMetas(model.loadPage("productReviews?limit=100&orderId=" + encode(orderId),
                        ProductReviewMeta.class).items);
            }
        }, new ActionHelper.ActionCallback<ProductReviewMetas>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, ProductReviewMetas reviews, int tag) {
                // On an error reviews is null, so the listener gets a count of 0 and false.
                int count = reviews == null ? 0 : reviews.getItems().size();
                listener.onReviewLoaded(e, reviews, count, count > 0);
            }
        });
    }

    /** The order items listed under a shop clip. */
    public void loadClipItems(final String clipId, ActionHelper.ActionCallback<List<OrderItemMeta>> callback) {
        run(new Query<List<OrderItemMeta>>() {
            @Override
            public List<OrderItemMeta> run() throws Exception {
                // Only the first 50 items of the clip are loaded.
                return model.loadPage("orderItems?limit=50&clipId=" + encode(clipId), OrderItemMeta.class).items;
            }
        }, callback);
    }

    /**
     * An item's delivery settings (the server's "deliveries" record of the item, none for an item
     * not set yet); LOCAL_FIRST answers from the model's copy when it has one.
     */
    @SuppressWarnings("rawtypes")
    public void loadDelivery(final DataLoader.LoadMode mode, final String itemId, ActionHelper.ActionCallback callback) {
        run(new Query<OrderDeliveryMeta>() {
            @Override
            public OrderDeliveryMeta run() throws Exception {
                // The model's copy is read in every mode; only LOCAL_FIRST with a copy present
                // skips the server.
                OrderDeliveryMeta local = model.getOrderDelivery(itemId);
                if (mode == DataLoader.LoadMode.LOCAL_FIRST && local != null) {
                    return local;
                }
                // The item id is used as the delivery record's own id.
                List<OrderDeliveryMeta> stored = model.loadPage("deliveries?id=" + encode(itemId), OrderDeliveryMeta.class).items;
                // No server record yields null rather than an error.
                return stored.isEmpty() ? null : stored.get(0);
            }
        }, callback);
    }

    /** Saves an item's delivery settings; the item's record is made on its first save. */
    @SuppressWarnings("rawtypes")
    public void saveDelivery(final String itemId, final OrderDeliveryMeta delivery, ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // Gson turns the settings into JSON text, which org.json parses again so the id
                // can be added.
                JSONObject body = new JSONObject(new com.google.gson.Gson().toJson(delivery));
                // A lookup decides between creating the record, with the item id as its id, and
                // replacing the existing one.
                String reply = model.loadPage("deliveries?id=" + encode(itemId), OrderDeliveryMeta.class).items.isEmpty()
                        ? model.request("POST", "deliveries", body.put("id", itemId).toString())
                        : model.request("PUT", "deliveries/" + encode(itemId), body.toString());
                // The reply to either request is parsed as an ActionMessage.
                return JsonUtils.fromJson(reply, ActionMessage.class);
            }
        }, callback);
    }

    /** Writes the member's phone (the VIP dialog's) on the order. */
    public void setVipPhone(final String orderId, final String phone, ActionHelper.ActionCallback<ActionMessage> callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // Only vipPhone is written and the reply is not read; success is always code 0.
                model.request("PUT", "orders/" + encode(orderId), new JSONObject().put("vipPhone", phone).toString());
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /**
     * Removes one of the member's shop items. With operate "0" an item still holding a balance is
     * kept and answered with result "1" and the owner's account the balance would go to;
     * operate "1" removes it anyway.
     */
    @SuppressWarnings("rawtypes")
    public void removeOrder(final String itemId, final String operate, ActionHelper.ActionCallback callback) {
        run(new Query<OrderRemoveMeta>() {
            @Override
            public OrderRemoveMeta run() throws Exception {
                // The item is read as raw JSON; a missing amount counts as 0.
                JSONObject item = new JSONObject(model.request("GET", "orderItems/" + encode(itemId), null));
                double amount = item.optDouble("amount", 0);
                // Only operate "0" with a positive amount stops the delete. With amount 5.0 and a
                // bound account the answer is "1" with the account's number, holder and bank and
                // the amount. With no account the answer is "2" with a message. Any other operate,
                // or an amount of 0, goes straight to the delete.
                if ("0".equals(operate) && amount > 0) {
                    org.json.JSONArray accounts = new JSONObject(model.request("GET", "accounts?limit=1&userId="
                            + encode(item.optString("ownerUserId")), null)).getJSONArray("items");
                    if (accounts.length() == 0) {
                        return new OrderRemoveMeta("2", "请先绑定银行卡");
                    }
                    JSONObject account = accounts.getJSONObject(0);
                    return new OrderRemoveMeta("1", account.optString("account"), account.optString("name"),
                            item.optString("amount"), account.optString("bankName"));
                }
                model.request("DELETE", "orderItems/" + encode(itemId), null);
                // After the delete the answer is code "0" with no further data.
                return new OrderRemoveMeta("0", null);
            }
        }, callback);
    }

    /** The server's sort field of each product list sort ("1" newest, "2" sales, "3" stock; else as stored). */
    static String productSortField(String sort) {
        // Any other value, null included, gives null, and loadProducts then adds no sort, leaving
        // the server's order.
        return "1".equals(sort) ? "createTime" : "2".equals(sort) ? "sold" : "3".equals(sort) ? "stock" : null;
    }

    /**
     * The item's products (the server's "orderProducts" of the item), sorted by sort, descending
     * for order "0", ascending for "1"; the callback gets an OrderProductMetas.
     */
    @SuppressWarnings("rawtypes")
    public void loadProducts(final String itemId, boolean withStock, boolean withGroup, boolean withRush,
            final String sort, final String order, String offset, String limit, ActionHelper.ActionCallback callback) {
        run(new Query<OrderProductMetas>() {
            @Override
            public OrderProductMetas run() throws Exception {
                // Sort "2" with order "0" appends "&_sort=sold&_desc=1"; with order "1" only
                // "&_sort=sold". When field is null the order flag is not sent either.
                String field = productSortField(sort);
                return new OrderProductMetas(model.loadPage("orderProducts?limit=100&itemId=" + encode(itemId)
                        + (field == null ? "" : "&_sort=" + field + ("0".equals(order) ? "&_desc=1" : "")),
                        OrderProductMeta.class).items);
            }
        }, callback);
    }

    /** Takes the products (id to item id) off the shelf, or puts them back on. */
    @SuppressWarnings("rawtypes")
    public void setProductsOffline(final Map<String, String> products, final boolean offline,
            ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // Only the map's keys are used, and each product is one PUT. A failure partway
                // leaves the earlier products changed and reports the error; an empty map sends
                // nothing and still reports code 0.
                for (String productId : products.keySet()) {
                    model.request("PUT", "orderProducts/" + encode(productId),
                            new JSONObject().put("online", !offline).toString());
                }
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /** Pins the item's product to the top of the shop, or unpins it. */
    @SuppressWarnings("rawtypes")
    public void setProductTop(String itemId, final String productId, final boolean top,
            ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // Only the product's top flag is written, and the reply is not read.
                model.request("PUT", "orderProducts/" + encode(productId), new JSONObject().put("top", top).toString());
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /** Recommends the product, or takes the recommendation back (its "recommend" on the server's record). */
    public void setProductRecommend(final String productId, final boolean recommend,
            ActionHelper.ActionCallback<ActionMessage> callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                model.request("PUT", "orderProducts/" + encode(productId),
                        new JSONObject().put("recommend", recommend).toString());
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /** The shop clips and those the product is listed under; the callback gets a ProductListClipsMeta. */
    @SuppressWarnings("rawtypes")
    public void loadProductClips(final String productId, ActionHelper.ActionCallback callback) {
        run(new Query<ProductListClipsMeta>() {
            @Override
            public ProductListClipsMeta run() throws Exception {
                // The product is fetched for its clip ids. All shop clips, at most 100, are loaded
                // alongside, and the callback gets both lists.
                OrderProductMeta product = JsonUtils.fromJson(model.request("GET", "orderProducts/" + encode(productId),
                        null), OrderProductMeta.class);
                return new ProductListClipsMeta(model.loadPage("productClips?limit=100", ProductListClipsMeta.Clip.class).items,
                        product.getClipIds());
            }
        }, callback);
    }

    /** Lists each product under the clips. */
    @SuppressWarnings("rawtypes")
    public void applyClips(final List<String> productIds, final List<String> clipIds, ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                for (String productId : productIds) {
                    // Each product's clipIds is replaced by the same list, not added to, so an
                    // empty clipIds removes every product from all clips. An empty productIds
                    // sends nothing and still reports success.
                    model.request("PUT", "orderProducts/" + encode(productId),
                            new JSONObject().put("clipIds", new org.json.JSONArray(clipIds)).toString());
                }
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /**
     * Saves a product of the item (the server's "orderProducts": a new one when productId is
     * null); fields names the product's values.
     */
    @SuppressWarnings("rawtypes")
    public void submitProduct(final String productId, final String itemId, final List<ImageDraftImpl> images,
            final Map<String, Object> fields, ActionHelper.ActionCallback callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // images must not be null, as the loop below reads it. Each image is sent as its
                // path, as given.
                JSONObject body = new JSONObject(fields).put("itemId", itemId).put("editable", true);
                org.json.JSONArray paths = new org.json.JSONArray();
                for (ImageDraftImpl image : images) {
                    paths.put(image.getPath());
                }
                body.put("images", paths);
                // A null productId creates the product, online and stamped with the current time.
                // Otherwise the existing record gets the new values.
                if (productId == null) {
                    model.request("POST", "orderProducts", body.put("online", true)
                            .put("createTime", System.currentTimeMillis()).toString());
                } else {
                    model.request("PUT", "orderProducts/" + encode(productId), body.toString());
                }
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /** The shop owner's payout account; the callback gets an AccountInfoMeta with code "0". */
    @SuppressWarnings("rawtypes")
    public void loadAccountInfo(String itemId, ActionHelper.ActionCallback callback) {
        run(new Query<com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta run() throws Exception {
                return model.getAccountInfo();
            }
        }, callback);
    }

    /** The group buy orders the member's shop received whose buyer name or item title holds the keyword, newest first. */
    public void loadGroupList(final String keyword, ActionHelper.ActionCallback<ZhiyueModel.Page<OrderOrderMeta>> callback) {
        run(new Query<ZhiyueModel.Page<OrderOrderMeta>>() {
            @Override
            public ZhiyueModel.Page<OrderOrderMeta> run() throws Exception {
                // The keyword filter runs on the client after at most 100 orders are loaded, so a
                // match beyond them is not found.
                ZhiyueModel.Page<OrderOrderMeta> page = model.loadPage("orders?limit=100&isGroupStatus=1&shopUserId="
                        + encode(model.getUserId()) + "&_sort=time&_desc=1", OrderOrderMeta.class);
                // A null or empty keyword keeps every loaded order.
                if (keyword != null && keyword.length() > 0) {
                    for (java.util.Iterator<OrderOrderMeta> i = page.items.iterator(); i.hasNext(); ) {
                        OrderOrderMeta order = i.next();
                        // The buyer's name is read from the order's data map under "name"; a
                        // missing map or key counts as no match.
                        Object name = order.getData() == null ? null : order.getData().get("name");
                        // An order stays when its name or its item's title contains the keyword,
                        // case-sensitively: keyword "tea" keeps a title "green tea" but not "Tea".
                        // Removal goes through the iterator so the list can shrink while it is
                        // walked.
                        if ((name == null || !name.toString().contains(keyword)) && (order.getItem() == null
                                || order.getItem().getTitle() == null || !order.getItem().getTitle().contains(keyword))) {
                            i.remove();
                        }
                    }
                }
                return page;
            }
        }, callback);
    }

    /**
     * A product, its shop item and whether the member asked to be told of its group buy; the
     * callback gets them in that order.
     */
    public void loadProduct(final String productId, ActionHelper.ActionCallback<Object[]> callback) {
        run(new Query<Object[]>() {
            @Override
            public Object[] run() throws Exception {
                // Three GETs run in sequence. An exception in any of them ends the query, and the
                // callback gets the error with a null array.
                OrderProductMeta product = JsonUtils.fromJson(model.request("GET", "orderProducts/" + encode(productId),
                        null), OrderProductMeta.class);
                // The product must be loaded first, since the item is found through its item id.
                OrderItemMeta item = JsonUtils.fromJson(model.request("GET", "orderItems/" + encode(product.getItemId()),
                        null), OrderItemMeta.class);
                String userId = model.getUserId();
                // A null user id answers false without a request.
                boolean asked = userId != null && new JSONObject(model.request("GET", "groupBuyNotices?limit=1&productId="
                        + encode(productId) + "&userId=" + encode(userId), null)).getJSONArray("items").length() > 0;
                // Index 0 is the product, 1 the item and 2 a Boolean.
                return new Object[] {product, item, asked};
            }
        }, callback);
    }

    /** Asks to be told when the product's group buy starts (the server's "groupBuyNotices"), or takes it back. */
    public void setGroupNotice(final String productId, final boolean ask, ActionHelper.ActionCallback<ActionMessage> callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                String userId = model.getUserId();
                // Asking posts a new record each time. Taking it back deletes every one of the
                // member's records for the product, up to 100.
                if (ask) {
                    model.request("POST", "groupBuyNotices", new JSONObject().put("productId", productId)
                            .put("userId", userId).toString());
                } else {
                    JSONObject found = new JSONObject(model.request("GET", "groupBuyNotices?limit=100&productId="
                            + encode(productId) + "&userId=" + encode(userId), null));
                    for (int i = 0; i < found.getJSONArray("items").length(); i++) {
                        model.request("DELETE", "groupBuyNotices/"
                                + encode(found.getJSONArray("items").getJSONObject(i).getString("id")), null);
                    }
                }
                // Success is code 0 even when nothing was found to delete.
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /** Keeps on the item whether it takes online payment and cash. */
    public void savePayModes(final String itemId, final boolean canPay, final boolean canCash,
            ActionHelper.ActionCallback<ActionMessage> callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // Both flags are written together, so each call sets both.
                model.request("PUT", "orderItems/" + encode(itemId), new JSONObject().put("canPay", canPay)
                        .put("canCash", canCash).toString());
                return new ActionMessage(0, null);
            }
        }, callback);
    }

    /** Saves the member's shop item (a new one, owned by the member, when itemId is null). */
    public void saveOrderItem(final String itemId, final Map<String, Object> fields,
            ActionHelper.ActionCallback<ActionMessage> callback) {
        run(new Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                JSONObject body = new JSONObject(fields);
                // A new item is owned by the signed-in member; an existing one is sent the fields
                // alone.
                if (itemId == null) {
                    model.request("POST", "orderItems", body.put("ownerUserId", model.getUserId()).toString());
                } else {
                    model.request("PUT", "orderItems/" + encode(itemId), body.toString());
                }
                return new ActionMessage(0, null);
            }
        }, callback);
    }
}
