/*
 * Writes each count chosen in the popup that StockBuyClickListener opens into the detail
 * activity's buyCount, where the next popup picks it up as its starting count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class StockCountChangeListener implements IncreaseDecreaseCountView.CountChangeListener {
    final StockBuyClickListener clickListener;

    StockCountChangeListener(StockBuyClickListener origin) {
        this.clickListener = origin;
    }

    @Override
    public void handle(int count) {
        this.clickListener.activity.buyCount = count;
    }
}
