/*
 * Shows one page at a time of the orders of the intent's list type, filtered by the status tab,
 * and gives each row buttons that act on its order. loadOrders empties the adapter and resets the
 * offset, then OrderPageLoader asks OrderApi for a page built from getOrderParam. The page's
 * OrderListCallback appends it to the adapter and stores the server's next offset. Each callback
 * captures refreshCount and status when its request starts, and it drops its page if either has
 * changed since. For that reason reload must bump refreshCount before loading, so pages still in
 * flight cannot reach the new list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of a list type (0: those the member's shop received) under status tabs; each row's
 * buttons move its order along.
 */
public class OrderPlacedListActivity extends Activity {

    /** Opens the orders of the list type, on the status tab at position. */
    public static void start(Activity activity, String type, int position) {
        // The type travels as a string extra and the position as an int extra; onCreate parses the
        // type back into an int.
        activity.startActivity(new Intent(activity, OrderPlacedListActivity.class).putExtra("type", type)
                .putExtra("position", position));
    }

    /**
     * This is 0 when the "type" extra is missing or blank, and a non-numeric extra makes
     * Integer.parseInt throw in onCreate. It picks the row buttons: shop-side ones when 0,
     * buyer-side ones otherwise.
     */
    int type;
    /**
     * The status filter sent with each page request; -99 sends no status at all. Callbacks also
     * compare against it to drop pages of a tab that is no longer selected.
     */
    int status;
    /**
     * Passed through each load into its callback, and handed to each row's group button listener.
     */
    String tagName;
    /** Bumped by each new load; a page that comes back under an older count is dropped. */
    int refreshCount;
    int updateCount;
    int changedCount;
    /**
     * The number of orders asked for in each request.
     */
    int pageSize = 10;
    OrderApi orderApi;
    /**
     * Both this field and orderManager hold the same OrderApi instance as orderApi, assigned in
     * onCreate.
     */
    OrderApi orderHelper;
    OrderApi orderManager;
    OrderPageLoader loader;
    LoadMoreListView pullToRefreshList;
    OrderPlacedAdapter adapter;
    OrderStatusTabs tabs;
    /**
     * Set in a callback's onBegin and cleared only when a current, not stale, page comes back.
     */
    boolean loading;
    /**
     * The offset of the next page as returned by the server: "0" for the first page and "-1" once
     * the last page has arrived.
     */
    String next = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_placed_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_placed_list_title);
        String typeExtra = getIntent().getStringExtra("type");
        type = StringUtils.isNotBlank(typeExtra) ? Integer.parseInt(typeExtra) : 0;
        orderApi = new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel());
        orderHelper = orderApi;
        orderManager = orderApi;
        loader = new OrderPageLoader();
        adapter = new OrderPlacedAdapter();
        pullToRefreshList = (LoadMoreListView) findViewById(R.id.order_list);
        // The adapter is attached before the refresh and load-more listeners are set, so any load
        // they start has a list to fill.
        pullToRefreshList.getListView().setAdapter(adapter);
        pullToRefreshList.setOnRefreshListener(new PullRefreshListener(this));
        pullToRefreshList.setMore(new LoadMoreListener(this));
        tabs = new OrderStatusTabs(this, new StatusFilterListener(this));
        // setup is told whether this is the shop's own list (type 0) and gets the saved state, so
        // a recreated screen restores its tab.
        tabs.setup(type == 0, savedInstanceState);
        int position = getIntent().getIntExtra("position", 0);
        // The position extra applies only on a fresh start, because after recreation the tab comes
        // from the saved state. Position 0 is the tab setup already selects.
        if (savedInstanceState == null && position > 0) {
            tabs.selectTab(position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved tab state is what tabs.setup reads back in onCreate.
        tabs.onSaveInstanceState(outState);
    }

    public Activity getActivity() {
        return this;
    }

    /** The list's filters and the offset of its next page, as a query. */
    String getOrderParam() {
        // Example: next "20" with status 201 gives "offset=20&status=201"; with status -99 it
        // gives "offset=20".
        return "offset=" + next + (status == -99 ? "" : "&status=" + status);
    }

    boolean isLoading() {
        return loading;
    }

    boolean isRefreshing() {
        return pullToRefreshList.isRefreshing();
    }

    /** Empties the list; the next load starts from the first page. */
    void resetOrders() {
        // The list empties on screen right away, before the first page of the new load arrives.
        adapter.clear();
        next = "0";
    }

    /** Loads the list again from its first page. */
    void loadOrders() {
        resetOrders();
        // Offset 0 makes the loader set next back to "0", so the request always asks for the first
        // page.
        loader.load(null, 0, tagName, false);
    }

    void reload() {
        // Bumping the count first makes callbacks of loads still in flight see an old count and
        // discard their pages instead of appending them to the new list.
        refreshCount++;
        loadOrders();
    }

    void refreshList() {
        reload();
    }

    void showError(String text) {
        ToastUtils.show(this, text);
    }

    void showNotice(int resId) {
        ToastUtils.show(this, resId);
    }

    void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    void showMessage(int resId) {
        ToastUtils.show(this, resId);
    }

    /** Starts the load of one page of the current tab. */
    class OrderPageLoader {
        void load(String param, int offset, String tag, boolean more) {
            // next must be set before getOrderParam reads it on the following line; offset 0 gives
            // a query that starts "offset=0".
            next = String.valueOf(offset);
            // The callback captures refreshCount, status and tag now, at request time, so that
            // handle can compare them with the values current when the page returns.
            orderApi.load(type, getOrderParam(), pageSize, new OrderListCallback(refreshCount, status, tag));
        }
    }

    /** Appends a loaded page, unless a newer load (another tab, a reload) has started since. */
    class OrderListCallback implements ActionHelper.ActionCallback<ZhiyueModel.Page<OrderOrderMeta>> {
        final int count;
        final int listStatus;
        final String listTag;

        OrderListCallback(int count, int listStatus, String listTag) {
            this.count = count;
            this.listStatus = listStatus;
            this.listTag = listTag;
        }

        @Override
        public void onBegin() {
            loading = true;
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, ZhiyueModel.Page<OrderOrderMeta> page, int tag) {
            // A page from before a reload or a tab change returns without touching loading or the
            // progress bar; the callback of the newer load updates them.
            if (count != refreshCount || listStatus != status) {
                return;
            }
            loading = false;
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // onRefreshComplete is called only when this load came from a pull-to-refresh gesture.
            if (pullToRefreshList.isRefreshing()) {
                pullToRefreshList.onRefreshComplete();
            }
            if (e != null || page == null) {
                // Resetting the load-more state lets the user retry. The toast shows the
                // action_fail text plus the exception's message when there is one.
                pullToRefreshList.resetLoading();
                showError(getString(R.string.action_fail) + (e == null ? "" : e.getMessage()));
                return;
            }
            // Pages are appended, not replaced; resetOrders already cleared the list before the
            // first page was requested.
            adapter.add(page.items);
            next = page.next;
            // A next of "-1" means there are no more pages, which turns off load-more.
            pullToRefreshList.setHasMore(!"-1".equals(next));
            // The empty text shows only after a successful page leaves the adapter with no orders.
            findViewById(R.id.text_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The order rows; each button carries its row's order as its tag. */
    class OrderPlacedAdapter extends BaseAdapter {
        /**
         * Both outer and listActivity refer to the same enclosing activity.
         */
        final OrderPlacedListActivity outer = OrderPlacedListActivity.this;
        final OrderPlacedListActivity listActivity = OrderPlacedListActivity.this;
        final LayoutInflater layoutInflater = getLayoutInflater();
        final LayoutInflater inflater = layoutInflater;
        final List<OrderOrderMeta> orders = new ArrayList<OrderOrderMeta>();
        /**
         * After showProgressDialog, progressDialog and loadingDialog point to the same dialog.
         */
        Dialog progressDialog;
        Dialog loadingDialog;

        void clear() {
            orders.clear();
            notifyDataSetChanged();
        }

        void add(List<OrderOrderMeta> page) {
            orders.addAll(page);
            notifyDataSetChanged();
        }

        /**
         * Tags are set by button() and by the contact setup in OrderDetailViewHolder, so these
         * return the order of the clicked view's row; an untagged view gives null.
         */
        Object getOrder(View v) {
            return v.getTag();
        }

        OrderOrderMeta getMetaByView(View v) {
            return (OrderOrderMeta) v.getTag();
        }

        OrderOrderMeta getOrderMeta(View v) {
            return (OrderOrderMeta) v.getTag();
        }

        void showProgressDialog(int resId) {
            progressDialog = ConfirmDialog.showProgressDialog(outer, layoutInflater, resId);
            loadingDialog = progressDialog;
        }

        void showProgress(int resId) {
            showProgressDialog(resId);
        }

        /** Opens a private chat with the shop's owner. */
        void sendMessageToShop(String ownerUserId, String ownerName) {
            ChattingLauncher.startPrivateChatting(outer, ownerUserId, ownerName);
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the list is cleared or
            // reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; both holders set every view's text, visibility
            // and listener again, so nothing from the previously bound order remains.
            View row = convertView != null ? convertView : layoutInflater.inflate(R.layout.order_placed_item, parent, false);
            OrderOrderMeta order = orders.get(position);
            // New holders are built on each bind and are not stored on the row.
            new OrderStatusViewHolder(row).bind(order);
            new OrderDetailViewHolder(row).bind(order);
            return row;
        }

        /** The order's title, state and the buttons that move it along from that state. */
        class OrderStatusViewHolder {
            final OrderPlacedAdapter adapter = OrderPlacedAdapter.this;
            final View row;

            OrderStatusViewHolder(View row) {
                this.row = row;
            }

            void bind(OrderOrderMeta order) {
                ((TextView) row.findViewById(R.id.text_order_title))
                        .setText(order.getItem() == null ? order.getOrderId() : order.getItem().getTitle());
                ((TextView) row.findViewById(R.id.text_order_state)).setText(stateName(order.getStatus()));
                // Example: s 201 shows process, complete and close, plus vip when type is 0, and
                // hides every other status button.
                int s = order.getStatus();
                button(R.id.btn_accept, order, s == 101, new ConfirmOrderClickListener2(adapter));
                button(R.id.btn_cancel, order, s == 101, new CancelOrderClick(adapter));
                button(R.id.btn_process, order, s == 201, new OrderPlacedHolder(adapter));
                button(R.id.btn_complete, order, s == 201, new ConfirmClickListener(adapter));
                button(R.id.btn_close, order, s == 201, new CloseOrderClickListener(adapter));
                button(R.id.btn_refund, order, s == 202, new RefundClickListener(adapter));
                button(R.id.btn_refund_customer, order, s == 202, new RefundCustomerClickListener(adapter));
                button(R.id.btn_deny_refund, order, s == 202, new DenyRefundClickListener(adapter));
                // Pay appears only on buyer lists (type not 0), for status 101 with a pay of type
                // 1; a null pay hides it.
                button(R.id.btn_pay, order, type != 0 && s == 101 && order.getPay() != null
                        && order.getPay().getType() == 1, new OrderPayClickListener(adapter));
                button(R.id.btn_appeal, order, type != 0 && s == 104, new AppealOrderClick(adapter));
                button(R.id.btn_comment, order, type != 0 && s == 103, new OrderCommentClickListener(adapter));
                button(R.id.btn_shop_comment, order, type == 0 && s == 204, new ShopCommentClickListener(adapter));
                button(R.id.btn_vip, order, type == 0 && s == 201, new OpenOrderDialogClick(adapter));
                // The group button depends only on the order's group status, not on its order
                // status.
                button(R.id.btn_group, order, order.getIsGroupStatus() != 0,
                        new GroupOrderClick(this, order, status, tagName));
            }

            /**
             * Every button gets its tag and listener even while hidden, so a recycled row's
             * buttons always point at the order bound now.
             */
            void button(int id, OrderOrderMeta order, boolean shown, View.OnClickListener listener) {
                View buttonView = row.findViewById(id);
                buttonView.setVisibility(shown ? View.VISIBLE : View.GONE);
                buttonView.setTag(order);
                buttonView.setOnClickListener(listener);
            }

            /**
             * Statuses 103 and 104 drive buttons above but have no case here, so they show an
             * empty state text.
             */
            String stateName(int s) {
                switch (s) {
                case 101:
                    return getString(R.string.order_status_undeal);
                case 201:
                    return getString(R.string.order_processing_text);
                case 202:
                    return getString(R.string.order_refunding_text);
                case 203:
                    return getString(R.string.order_status_close);
                case 204:
                    return getString(R.string.order_review_text);
                default:
                    return "";
                }
            }
        }

        /** The buyer's part of the row: their name and memo, and a call when they left a phone. */
        class OrderDetailViewHolder {
            final OrderPlacedAdapter adapter = OrderPlacedAdapter.this;
            final View row;

            OrderDetailViewHolder(View row) {
                this.row = row;
            }

            void bind(OrderOrderMeta order) {
                // A missing data map or a missing "name" entry gives an empty buyer name.
                Object name = order.getData() == null ? null : order.getData().get("name");
                ((TextView) row.findViewById(R.id.text_order_buyer)).setText(name == null ? "" : name.toString());
                View call = row.findViewById(R.id.btn_call);
                // The call button shows only when the data map has a "tel" entry; its listener is
                // set either way.
                boolean hasTel = order.getData() != null && order.getData().get("tel") != null;
                call.setVisibility(hasTel ? View.VISIBLE : View.GONE);
                call.setOnClickListener(new CallCustomerClick(this, order));
                View contact = row.findViewById(R.id.btn_contact);
                // Contact shows when the item has a non-blank owner phone or owner user id; an
                // order without an item hides it.
                contact.setVisibility(order.getItem() != null && (StringUtils.isNotBlank(order.getItem().getOwnerTel())
                        || StringUtils.isNotBlank(order.getItem().getOwnerUserId())) ? View.VISIBLE : View.GONE);
                contact.setTag(order);
                contact.setOnClickListener(new ContactShopClickListener(adapter));
                row.findViewById(R.id.btn_detail).setOnClickListener(new OrderDetailClick(this, order));
                ImageView image = (ImageView) row.findViewById(R.id.iv_product_image);
                // Clearing the image first stops a recycled row from showing the previous order's
                // picture while the new one loads, or when there is none.
                image.setImageDrawable(null);
                // Only the first picture of the first product is used, requested at 100 by 100.
                boolean hasImage = order.getProducts() != null && order.getProducts().size() > 0
                        && order.getProducts().get(0).getImages() != null && order.getProducts().get(0).getImages().length > 0;
                image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
                if (hasImage) {
                    ((ZhiyueApplication) getApplication()).getBitmapLoader().loadBitmap(
                            order.getProducts().get(0).getImages()[0], 100, 100, image, new EmptyProductBitmapCallback(this));
                    image.setOnClickListener(new ProductImageClick(this, order));
                }
                // Setting null when there is no item removes a listener left over from a recycled
                // row.
                row.findViewById(R.id.text_order_title).setOnClickListener(
                        order.getItem() == null ? null : new ItemDetailClick(this, order));
            }
        }
    }
}
