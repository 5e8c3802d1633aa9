/*
 * Handles the first page of the daily balance list. A non-empty day list sets the activity's next
 * cursor, the adapter's link prefix and its data. A null or empty list swaps the content layout
 * for the empty text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

class BalanceDailyListLoadCallback extends com.okhttplib.a.e<BalanceDailyMeta> {

    final BalanceOfPromotionDailyListActivity activity;

    BalanceDailyListLoadCallback(BalanceOfPromotionDailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        // getData() below is cast to this type, so the two must match.
        return BalanceDailyMeta.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // When agZ() is false nothing on screen changes: neither the list nor the empty text.
        if (response.agZ()) {
            BalanceDailyMeta data = (BalanceDailyMeta) response.getData();
            if (data != null && data.getDays() != null && !data.getDays().isEmpty()) {
                if (data != null) {
                    activity.next = data.getNext();
                    activity.dailyAdapter.setLinkUrl(data.getPrefixUrl());
                    activity.dailyAdapter.setData(data.getDays());
                }
            } else {
                activity.findViewById(R.id.tv_abpdl_empty).setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
            }
        }
    }

}
