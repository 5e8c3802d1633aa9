/*
 * Shows a shop's page before checkout: title, address, products on the shelf, comment entry,
 * description and the membership and coupon header. onCreate takes the item id from the launch
 * intent, preferring the id inside an encoded item if one parses, then loads the item from the
 * server. onDataLoaded stores the item, fills the texts and starts the products and member-status
 * loads. Checkout opens the order form under request 10, and its success is passed on as
 * RESULT_OK; a comments result under request 9 updates the shown count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentEntryViewHolder;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * A shop's page before checkout: the shop, its coupons and membership, its detail; checkout
 * places an order (a visitor logs in first).
 */
public class OrderPlacePreviewActivity extends Activity {

    /** Opens the shop's membership and coupon header. */
    class OrderHelper {
        /**
         * Passes the arguments straight to memberCouponHeader, so onCreate must have built the
         * header first.
         */
        void open(String itemId, String coupon, String intro, boolean joined, String ownerUserId, String memberEnabled,
                int memberFlag) {
            memberCouponHeader.bind(itemId, coupon, intro, joined, ownerUserId, memberEnabled, memberFlag);
        }
    }

    OrderItemMeta meta;
    MemberCouponHeader memberCouponHeader;
    final OrderHelper orderHelper = new OrderHelper();

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_place_preview);
        // The plain id is the fallback; an encoded item that parses replaces it with its own id.
        String itemId = OrderPreviewLauncher.getOrderItemId(getIntent());
        String encoded = OrderPreviewLauncher.getOrderItemMeta(getIntent());
        if (StringUtils.isNotBlank(encoded)) {
            try {
                // A parse failure leaves itemId as read from the intent and the title unset, and
                // the item still loads below.
                OrderItemMeta passed = JsonUtils.fromJson(encoded, OrderItemMeta.class);
                itemId = passed.getItemId();
                ((TextView) findViewById(R.id.header_title)).setText(passed.getTitle());
            } catch (Exception e) {
                // the item is loaded from the server below in any case
            }
        } else {
            ((TextView) findViewById(R.id.header_title)).setText(OrderPreviewLauncher.getOrderTitle(getIntent()));
        }
        // Built before the load starts, so it exists by the time any load callback runs.
        memberCouponHeader = new MemberCouponHeader(this, findViewById(R.id.lay_member_coupon));
        findViewById(R.id.btn_checkout).setOnClickListener(new PreviewCheckoutClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(v -> ConfirmDialog.show(this, getLayoutInflater(),
                getString(R.string.order_preview_leave), null, new PreviewCloseClickListener(this)));
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrderItem(itemId,
                new PreviewLoadCallback(this));
    }

    void onDataLoaded(OrderItemMeta meta) {
        // Stored for placeOrder and onActivityResult, which read meta and so need this to have run
        // first.
        this.meta = meta;
        ((TextView) findViewById(R.id.header_title)).setText(meta.getTitle());
        ((TextView) findViewById(R.id.text_item_title)).setText(meta.getTitle());
        ((TextView) findViewById(R.id.text_item_address)).setText(meta.getOwnerAddress());
        findViewById(R.id.btn_detail).setOnClickListener(new PreviewDetailClickListener(this, meta));
        // Products are requested with the fixed flags and bounds given; a failed load, where
        // products is null, leaves the product rows as they were.
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadProducts(meta.getItemId(), true, true,
                true, "0", "0", "-1", "-1", new ActionHelper.ActionCallback<OrderProductMetas>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, OrderProductMetas products, int tag) {
                        if (products != null) {
                            showProducts(products.getItems());
                        }
                    }
                });
        showComments(meta);
        // Member status is loaded only when the item has params; otherwise nothing here touches
        // the membership header.
        if (meta.getParams() != null) {
            new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadMemberStatus(meta.getItemId(),
                    new MemberStatusCallback(this, meta));
        }
    }

    /** The shop's products on the shelf; a row opens the product. */
    void showProducts(java.util.List<OrderProductMeta> products) {
        android.view.ViewGroup rows = (android.view.ViewGroup) findViewById(R.id.lay_products);
        // Clears the rows first, so calling again doesn't stack duplicates.
        rows.removeAllViews();
        for (final OrderProductMeta product : products) {
            // Products that are not online get no row; for example, three products with one
            // offline give two rows.
            if (!product.isOnline()) {
                continue;
            }
            TextView row = new TextView(this);
            row.setPadding(16, 16, 16, 16);
            // Row text is the name, two spaces, then the price in its string form.
            row.setText(product.getName() + "  " + product.getPrice());
            // Each row's listener captures its own product through the final loop variable.
            row.setOnClickListener(v -> OrderProductDetailInfoActivity.launch(this, product.getId(), true, false));
            rows.addView(row);
        }
    }

    /** The comment entry with the item's comment count; the button and the count open its comments. */
    void showComments(OrderItemMeta meta) {
        TextView count = (TextView) findViewById(R.id.text_comment_count);
        ImageButton button = (ImageButton) findViewById(R.id.btn_comments);
        new CommentEntryViewHolder(findViewById(R.id.lay_comment_entry), button, count).setCommentCount(meta.getCommentCount());
        // The count text and the button use different listeners; only the button's also receives
        // the item.
        count.setOnClickListener(new CommentsClickListener(this, meta.getCommentCount()));
        button.setOnClickListener(new PreviewCommentsClickListener(this, meta, meta.getCommentCount()));
    }

    /** Shows the item's full description. */
    void showDetail(OrderItemMeta meta) {
        TextView detail = (TextView) findViewById(R.id.text_detail);
        detail.setText(meta.getDesc());
        detail.setVisibility(View.VISIBLE);
    }

    /** Goes on to the order form of the item. */
    void placeOrder() {
        OrderProductPlaceConfirmActivity.start(this, meta.getItemId(), "0", 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the order form opened by placeOrder, and its success marks this screen
        // RESULT_OK too. Request 9 with result code 1 carries a new comment count, which falls
        // back to the current one when the extra is missing, and the entry is drawn again.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        } else if (requestCode == 9 && resultCode == 1 && data != null) {
            meta.setCommentCount(data.getIntExtra("comment_count", meta.getCommentCount()));
            showComments(meta);
        }
    }
}
