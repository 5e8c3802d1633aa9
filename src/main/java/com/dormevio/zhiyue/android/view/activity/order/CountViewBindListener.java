/*
 * Receives the count view built by the purchase popup that StockBuyClickListener opens and stores
 * it in the detail activity's countView field, where the activity can reach the popup's quantity
 * control.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.PurchasePopup;

class CountViewBindListener implements PurchasePopup.ViewBindListener {
    final StockBuyClickListener clickListener;

    CountViewBindListener(StockBuyClickListener origin) {
        this.clickListener = origin;
    }

    @Override
    public void bind(IncreaseDecreaseCountView view) {
        this.clickListener.activity.countView = view;
    }
}
