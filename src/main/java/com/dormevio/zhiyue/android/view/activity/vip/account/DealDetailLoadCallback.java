/*
 * Handles pages of the trade-detail list of DealDetailActivity. The activity's next value decides
 * the branch. With "0", the response replaces the list, the income/pay summary, the empty view and
 * the trade-type filter data. With any other value, the page is appended and only next moves on.
 * tradeTypeIndexMap is rebuilt from tradeTypeMap so filter items can find a type by position.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DealDetailLoadCallback extends com.okhttplib.a.e<DealDetailMeta> {

    final DealDetailActivity activity;

    DealDetailLoadCallback(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<DealDetailMeta> parserResultBean() {
        // getData() below is cast to this type, so the two must match.
        return DealDetailMeta.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Called before the success check, so the list leaves its loading-more state on every
        // response.
        activity.listView.onLoadMoreComplete();
        if (response.agZ()) {
            DealDetailMeta data = (DealDetailMeta) response.getData();
            if (data != null) {
                List<DealDetailItemMeta> list = data.getTradeDetail();
                // "0" marks a first page: the screen is rebuilt rather than extended.
                if (TextUtils.equals("0", activity.next)) {
                    // An empty first page shows the empty text and hides list and summary; trade
                    // types are still refreshed below.
                    if (list == null || list.isEmpty()) {
                        activity.findViewById(R.id.tv_add_empty).setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                        activity.tvSummary.setVisibility(View.GONE);
                    } else {
                        // Types are taken from this response; tradeTypeMap itself is
                        // replaced further below.
                        if (data.getTradeType() != null) {
                            activity.dealAdapter.setMap(data.getTradeType());
                        }
                        activity.dealAdapter.setData(list);
                        StringBuilder sb = new StringBuilder();
                        // getIncome and getPay must be numeric strings, since parseDouble throws
                        // on null or text. E.g. income "12.5" and pay "3" give 收入： plus formatted
                        // 12.5, then 元，支出： plus formatted 3, then 元.
                        sb.append("收入：").append(StringUtils.formatDecimal(Double.parseDouble(data.getIncome())))
                                .append("元，支出：").append(StringUtils.formatDecimal(Double.parseDouble(data.getPay()))).append("元");
                        activity.tvSummary.setText(sb.toString());
                        activity.tvSummary.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.tvSummary.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.tv_add_empty).setVisibility(View.GONE);
                    }

                    // Taken from every first page, even an empty one. A null or empty map clears
                    // the index map, and the filter click then opens nothing.
                    activity.tradeTypeMap = data.getTradeType();
                    if (activity.tradeTypeMap == null || activity.tradeTypeMap.isEmpty()) {
                        if (activity.tradeTypeIndexMap != null) {
                            activity.tradeTypeIndexMap.clear();
                        }
                    } else {
                        Set<Map.Entry<String, String>> set = activity.tradeTypeMap.entrySet();
                        if (activity.tradeTypeIndexMap == null) {
                            // Sized to the entry count so filling it needs no resize.
                            activity.tradeTypeIndexMap = new HashMap<String, KeyValuesMeta>(set.size());
                        } else {
                            activity.tradeTypeIndexMap.clear();
                        }
                        // Positions 0 to n-1 follow entrySet iteration order and are stored as
                        // string keys; e.g. two types give entries "0" and "1", matching integer
                        // tags 0 and 1 on filter items.
                        int index = 0;
                        for (Map.Entry<String, String> entry : set) {
                            activity.tradeTypeIndexMap.put(String.valueOf(index), new KeyValuesMeta(entry.getKey(), entry.getValue()));
                            index++;
                        }
                    }
                    // next moves on only after the first page is fully applied.
                    activity.next = data.getNext();
                } else {
                    // Later pages leave the summary, empty view and trade types as they are.
                    activity.next = data.getNext();
                    activity.dealAdapter.appendData(list);
                }
            }
        }
    }

}
