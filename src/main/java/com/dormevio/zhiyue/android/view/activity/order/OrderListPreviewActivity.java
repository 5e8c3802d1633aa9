/*
 * Previews one of the owner's items, with buttons to edit, delete, manage products and members,
 * set payment and coupons, and set up delivery. onCreate builds the OrderDetailPresenter, then
 * asks OrderApi for the item named by the orderItemId extra. OrderPreviewLoadCallback receives
 * both the activity and the presenter, and showPreview fills the buttons through showItem and the
 * shop block through the presenter. Results from screens opened here come back through
 * onActivityResult to the presenter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.AppSettings;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.Collections;
import java.util.List;

/**
 * The shop owner's preview of one of their items (OrderPreviewLauncher.openOrderListPreview):
 * the item and its entries: edit, delivery settings (a red dot until first opened), payment,
 * coupons, products, delete and member settings.
 */
public class OrderListPreviewActivity extends Activity {

    /**
     * Set in onCreate and read later by showItem and deleteItem, so both need onCreate to have
     * run.
     */
    ZhiyueModel zhiyueModel;
    AppSettings userSettings;
    OrderDetailPresenter previewState;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_preview);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_list_preview_title);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        userSettings = ((ZhiyueApplication) getApplication()).getAppSettings();
        // Built before the load starts because the load callback is handed this presenter.
        previewState = new OrderDetailPresenter(this, ImageLoader.getInstance(), false, true, true, true, true, true, true, 0);
        new OrderApi(zhiyueModel).loadOrderItem(
                getIntent().getStringExtra("orderItemId"), new OrderPreviewLoadCallback(this, previewState));
    }

    /** The item's times, shop block (call, phones, like) and products under its entries. */
    static void showPreview(OrderListPreviewActivity activity, OrderDetailPresenter previewState, OrderItemMeta item) {
        activity.showItem(item);
        // A blank owner phone gives a null phone list rather than a list holding one blank entry;
        // for example "" gives null, and a non-blank number gives a list of one.
        List<String> phones = StringUtils.isNotBlank(item.getOwnerTel()) ? Collections.singletonList(item.getOwnerTel()) : null;
        // The shop info is filled from the item, with empty strings and false for fields the item
        // doesn't carry and the item itself passed last.
        previewState.show(new OrderShopInfo(item.getItemId(), item.getClipId(), "", item.getCreateTime(), item.getUpdateTime(),
                item.getTitle(), item.getOwnerUserName(), item.getOwnerTel(), item.getOwnerAvatar(), item.getOwnerAddress(),
                item.getDesc(), item.getOwnerUserId(), "", false, phones, "", "", "", "", item));
    }

    void showItem(OrderItemMeta item) {
        ((TextView) findViewById(R.id.text_item_title)).setText(item.getTitle());
        findViewById(R.id.btn_member_manage).setOnClickListener(new MemberManageClickListener(this, item));
        findViewById(R.id.btn_edit).setOnClickListener(new OrderEditClickListener(this, item));
        findViewById(R.id.btn_delete).setOnClickListener(new OrderDeleteClickListener(this, item));
        findViewById(R.id.btn_products).setOnClickListener(new ShopProductClickListener(this, item));
        findViewById(R.id.btn_account_setting).setOnClickListener(new AccountSettingClickListener(this, item));
        findViewById(R.id.btn_coupons).setOnClickListener(new CouponListClickListener(this, item));
        // A per-user flag: while it is false the red dot shows and the delivery button gets the
        // notice listener; once it is true the dot hides and the button opens the settings
        // listener directly. The choice is made each time showItem runs, so a changed flag takes
        // effect on the next call.
        boolean noticeSeen = userSettings.getUserBoolean(zhiyueModel.getUserId(), "function_dispatching");
        findViewById(R.id.iv_function_notice).setVisibility(noticeSeen ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_dispatching).setOnClickListener(noticeSeen
                ? new DispatchingSettingClickListener(this, item) : new DispatchingNoticeClickListener(this, item));
    }

    /** Removes the item; operate "1" removes it even with a balance left. */
    static void deleteItem(OrderListPreviewActivity activity, OrderItemMeta meta, String operate) {
        // The delete callback gets the activity and the item, and the operate value is passed
        // through unchanged.
        new OrderApi(activity.zhiyueModel).removeOrder(meta.getItemId(), operate, new OrderDeleteCallback(activity, meta));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter after the superclass call, whatever the
        // request code.
        previewState.onActivityResult(requestCode, resultCode, data);
    }

    void showNoticeRes(int resId) {
        ToastUtils.show(this, resId);
    }
}
