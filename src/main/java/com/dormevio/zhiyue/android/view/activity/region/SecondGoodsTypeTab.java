/*
 * Reacts to a type pick in the goods filter by storing the id, highlighting this tab, reloading
 * from the first page and showing the name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class SecondGoodsTypeTab extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    SecondGoodsTypeTab(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void switch2(String id, String name) {
        super.switch2(id, name);
        // Set before loadData, because both goods loaders read typeId from the activity when they
        // run their query.
        this.activity.typeId = id;
        this.activity.selectTab(this.view);
        this.activity.loadData(true);
        this.activity.typeView.setText(name);
    }
}
