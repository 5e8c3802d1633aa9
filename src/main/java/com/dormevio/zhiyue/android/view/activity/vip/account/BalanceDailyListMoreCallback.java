/*
 * Appends a further page of daily balance entries to the adapter of
 * BalanceOfPromotionDailyListActivity and advances its next cursor.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

class BalanceDailyListMoreCallback extends com.okhttplib.a.e<BalanceDailyMeta> {

    final BalanceOfPromotionDailyListActivity activity;

    BalanceDailyListMoreCallback(BalanceOfPromotionDailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Called before the success check, so the list leaves its loading-more state even on
        // failed or empty responses.
        activity.listView.onLoadMoreComplete();
        if (response.agZ()) {
            BalanceDailyMeta data = (BalanceDailyMeta) response.getData();
            // An empty or missing page leaves next unchanged and appends nothing.
            if (data != null && data.getDays() != null && !data.getDays().isEmpty()) {
                activity.next = data.getNext();
                activity.dailyAdapter.appendData(data.getDays());
            }
        }
    }

}
