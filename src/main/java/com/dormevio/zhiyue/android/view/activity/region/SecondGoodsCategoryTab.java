/*
 * Reacts to a category pick in the goods filter by storing the id, highlighting this tab,
 * reloading from the first page and showing the name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class SecondGoodsCategoryTab extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    SecondGoodsCategoryTab(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void switch1(String id, String name) {
        super.switch1(id, name);
        // Set before loadData, because both goods loaders read categoryId from the activity when
        // they run their query.
        this.activity.categoryId = id;
        this.activity.selectTab(this.view);
        this.activity.loadData(true);
        this.activity.categoryView.setText(name);
    }
}
