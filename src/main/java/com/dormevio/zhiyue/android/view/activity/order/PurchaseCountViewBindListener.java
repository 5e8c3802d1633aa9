/*
 * Stores the count view bound by the popup that PurchaseClickListener opens in the detail
 * activity's countView field. StockBuyClickListener uses CountViewBindListener for the same step.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.PurchasePopup;

class PurchaseCountViewBindListener implements PurchasePopup.ViewBindListener {
    final PurchaseClickListener clickListener;

    PurchaseCountViewBindListener(PurchaseClickListener purchaseClickListener) {
        this.clickListener = purchaseClickListener;
    }

    @Override
    public void bind(IncreaseDecreaseCountView view) {
        this.clickListener.activity.countView = view;
    }
}
