/*
 * Count change listener for the popup opened by PurchaseClickListener: each new count is stored in
 * the activity's buyCount, and the next PurchasePopup is created with that value.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class PurchaseCountChangeListener implements IncreaseDecreaseCountView.CountChangeListener {
    final PurchaseClickListener clickListener;

    PurchaseCountChangeListener(PurchaseClickListener purchaseClickListener) {
        this.clickListener = purchaseClickListener;
    }

    @Override
    public void handle(int count) {
        this.clickListener.activity.buyCount = count;
    }
}
