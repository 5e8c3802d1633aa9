/*
 * Fetches one page of second-hand goods for the list. Every filter (clip, type, trade type,
 * category, sort, price range, status, page size) is read from the activity when the query runs.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class SecondGoodsPageLoader extends ActionHelper<SecondHandsListItems> {
    final SecondGoodsListActivity activity;
    final boolean refresh;

    SecondGoodsPageLoader(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    protected void query(ActionHelper<SecondHandsListItems>.ResultHolder h) throws Exception {
        // A refresh always asks from offset 0; otherwise the activity's stored offset continues
        // from the last page. The response's next value goes into the holder count. A null
        // response leaves the holder untouched.
        SecondHandsListItems data = ZhiyueApplication.getInstance().getZhiyueModel().getSecondHands(this.activity.clipId, this.activity.typeId, this.activity.tradeTypeId, this.activity.tradeType, this.activity.categoryId, this.activity.sortType, this.activity.minPrice, this.activity.maxPrice, this.activity.status, this.activity.size, this.refresh ? 0 : this.activity.offset);
        if (data != null) {
            h.result = data;
            h.count = data.next;
        }
    }
}
