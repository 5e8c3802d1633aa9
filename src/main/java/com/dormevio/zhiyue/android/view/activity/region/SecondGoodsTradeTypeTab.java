/*
 * Reacts to a trade-type pick in the goods filter by storing the id, highlighting this tab,
 * reloading from the first page and showing the name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class SecondGoodsTradeTypeTab extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    SecondGoodsTradeTypeTab(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void switch3(String id, String name) {
        super.switch3(id, name);
        // Set before loadData, because both goods loaders read tradeTypeId from the activity when
        // they run their query.
        this.activity.tradeTypeId = id;
        this.activity.selectTab(this.view);
        this.activity.loadData(true);
        this.activity.tradeTypeView.setText(name);
    }
}
