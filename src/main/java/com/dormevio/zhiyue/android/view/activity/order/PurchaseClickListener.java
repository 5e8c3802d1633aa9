/*
 * Handles the purchase tap on the product detail screen. Group and rush products report a product
 * action first, and then the stock decides the outcome. With stock, it builds a PurchasePopup
 * seeded with the activity's product, order item, extra data and current buyCount. It wires
 * listeners that write the chosen count and the count view back to the activity, then shows the
 * popup bottom-centred over the container. Without stock, it shows one of two toasts.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.widget.PurchasePopup;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PurchaseClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    PurchaseClickListener(OrderProductDetailInfoActivity orderProductDetailInfoActivity) {
        this.activity = orderProductDetailInfoActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Other product types skip tracking, so the shared actionId is left unchanged for them.
        if (this.activity.product.getProductTypeGroup() || this.activity.product.getProductTypeRush()) {
            ZhiyueApplication.instance.getTrackInfo().actionId = "3";
            TrackUtils.trackProductAction("1", ZhiyueApplication.instance.getTrackInfo().serialNum, ZhiyueApplication.instance.getTrackInfo().entranceId, ZhiyueApplication.instance.getTrackInfo().goodId, ZhiyueApplication.instance.getTrackInfo().actionId);
        }
        // Example: stock 0 with 2 unpaid group units shows the unpaid toast, while stock 0 with no
        // unpaid units shows the plain not-enough toast.
        if (this.activity.product.getStock() > 0) {
            this.activity.purchasePopup = new PurchasePopup(this.activity.getActivity(), this.activity.product, this.activity.orderItem, 10, 0, this.activity.extraData, this.activity.buyCount, new PurchaseCountChangeListener(this));
            this.activity.purchasePopup.setViewBindListener(new PurchaseCountViewBindListener(this));
            PurchasePopup popup = this.activity.purchasePopup;
            View container = this.activity.findViewById(R.id.fl_pdi_container);
            // A popup that is a PopupWindow is shown through VdsAgent.showAtLocation, otherwise
            // directly. Both ways place it bottom-centred with no offset.
            if (!(popup instanceof PopupWindow)) {
                popup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                VdsAgent.showAtLocation((PopupWindow) popup, container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (this.activity.product.getGroupUnpayAmount() > 0) {
            this.activity.showToast(R.string.product_stock_not_enough_but_unpay);
        } else {
            this.activity.showToast(R.string.product_stock_not_enough);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
