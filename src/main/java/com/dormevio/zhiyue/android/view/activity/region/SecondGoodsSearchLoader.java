/*
 * Fetches one page of search results for the goods list. It sends the activity's search keyword
 * together with the same filters, page size and offset that the plain page loader uses.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class SecondGoodsSearchLoader extends ActionHelper<SecondHandsListItems> {
    final SecondGoodsListActivity activity;
    final boolean refresh;

    SecondGoodsSearchLoader(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    protected void query(ActionHelper<SecondHandsListItems>.ResultHolder h) throws Exception {
        // Refresh requests start at offset 0, and later pages use the stored offset. The
        // response's next value is kept as the holder count; a null response sets nothing.
        SecondHandsListItems data = ZhiyueApplication.getInstance().getZhiyueModel().searchSecondHands(this.activity.searchKeyword, this.activity.clipId, this.activity.typeId, this.activity.tradeTypeId, this.activity.tradeType, this.activity.categoryId, this.activity.sortType, this.activity.minPrice, this.activity.maxPrice, this.activity.status, this.activity.size, this.refresh ? 0 : this.activity.offset);
        if (data != null) {
            h.result = data;
            h.count = data.next;
        }
    }
}
