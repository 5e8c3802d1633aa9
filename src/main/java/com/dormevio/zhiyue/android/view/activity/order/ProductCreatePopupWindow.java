/*
 * Full-width popup offering two ways to create a shop product for one item. The constructor
 * inflates the layout, wires the product-create entry to a ProductCreateClickListener with every
 * constructor value, and starts a product load through OrderApi. PopupMetasCallback shows progress
 * and disables the activity's add button while loading. On success it decides what the group-shop
 * entry does: a GroupPickDialog when products exist, otherwise a ProductDetailEditClickListener.
 * toggleAsDropDown shows or hides the window under a view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;

public class ProductCreatePopupWindow extends PopupWindow {
    private View contentView;
    Activity activity;
    LinearLayout createGroupShop;
    String itemId;
    String ownerAvatar;
    String ownerUserName;
    String coupon;
    boolean canPay;
    boolean canCash;
    String memberIntro;

    /**
     * Reads activity, itemId and createGroupShop from the enclosing window; the progress view and
     * add button it touches are looked up in the activity, not in the popup.
     */
    class PopupMetasCallback implements ActionHelper.ActionCallback {
        final ProductCreatePopupWindow outer = ProductCreatePopupWindow.this;
        @Override
        public void handle(Exception e, Object result, int cmd) {
            onMetasLoaded(e, (OrderProductMetas) result, cmd);
        }

        public void onMetasLoaded(Exception e, OrderProductMetas metas, int cmd) {
            activity.findViewById(R.id.header_progress).setVisibility(
                    View.GONE);
            // Progress and the add button are restored before the outcome is checked, so a failed
            // load still leaves the button usable.
            activity.findViewById(R.id.lay_btn_add).setEnabled(true);
            if (e == null && metas != null) {
                // A non-null, non-empty item list means products exist. Two items, for example,
                // wire the group picker; a null or empty list wires the detail editor instead.
                if (metas.getItems() != null && metas.getItems().size() > 0) {
                    createGroupShop
                            .setOnClickListener(v -> new GroupPickDialog(activity, itemId).show());
                } else {
                    createGroupShop
                            .setOnClickListener(new ProductDetailEditClickListener(this));
                }
            } else {
                // On failure the group-shop entry gets no listener from this callback. The toast
                // appends the exception message when there is one, and a null metas with no error
                // shows only the get_fail text.
                ToastUtils.showText(
                        activity,
                        activity.getString(R.string.get_fail)
                                + (e != null ? e.getMessage() : ""));
            }
        }

        @Override
        public void onBegin() {
            activity.findViewById(R.id.header_progress).setVisibility(
                    View.VISIBLE);
            activity.findViewById(R.id.lay_btn_add).setEnabled(false);
        }
    }

    public ProductCreatePopupWindow(Activity activity, String itemId,
                                    String ownerAvatar, String ownerUserName, String coupon,
                                    String memberIntro,
                                    boolean canPay, boolean canCash) {
        this.activity = activity;
        this.itemId = itemId;
        this.ownerAvatar = ownerAvatar;
        this.ownerUserName = ownerUserName;
        this.coupon = coupon;
        this.memberIntro = memberIntro;
        this.canPay = canPay;
        this.canCash = canCash;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.shop_product_create, null);
        // The width comes from the activity's default display, so the window spans the screen
        // width while its height matches the parent.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(w);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupwindow_animation);
        createGroupShop = (LinearLayout) contentView
                .findViewById(R.id.create_group_shop);
        ((LinearLayout) contentView.findViewById(R.id.create_product_shop))
                .setOnClickListener(new ProductCreateClickListener(this, activity, itemId, ownerAvatar, ownerUserName, coupon, memberIntro, canPay, canCash));
        // The load starts as soon as the window is built, so each new window makes its own
        // request, and the group-shop entry only acts once that request succeeds.
        new OrderApi(
                ((ZhiyueApplication) activity.getApplication())
                        .getModel()).loadProducts(
                itemId, true, true, true, "0", "1", "2", "3",
                new PopupMetasCallback());
    }

    public void toggleAsDropDown(View textV) {
        if (!isShowing()) {
            // The x offset is half the anchor's layout-params width, so a width of 200 gives 100;
            // the y offset is always 5.
            int paddingLeft = (int) (textV.getLayoutParams().width / 2);
            Object can = this;
            // This object is a PopupWindow by inheritance, so the show goes through
            // VdsAgent.showAsDropDown with the same anchor and offsets.
            if (!(can instanceof PopupWindow)) {
                this.showAsDropDown(textV, paddingLeft, 5);
            } else {
                VdsAgent.showAsDropDown((PopupWindow) can, textV, paddingLeft, 5);
            }
        } else {
            // Toggling while the window is showing dismisses it instead of showing it again.
            dismiss();
        }
    }


}
