/*
 * Shows the member's trades page by page for one trade type. loadMore requests the page at next
 * for tradeType through getTradeDetail, both at start and whenever the list asks for more, and
 * DealDetailLoadCallback receives this activity with the reply. The filter text opens a grid of
 * trade types backed by DealDetailFilterAdapter, which reads tradeTypeIndexMap and marks the entry
 * matching tradeType. next is a cursor where "0" means the first page and "-1" means none remain.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.a.DealDetailAdapter;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;
import com.dormevio.zhiyue.android.view.widget.LoadMoreRecyclerView;

import java.util.Map;

/**
 * The member's trades with their income and pay, paged, filtered by trade type.
 */
public class DealDetailActivity extends ZhiyueActivity {

    LoadMoreRecyclerView listView;
    DealDetailAdapter dealAdapter;
    TextView tvSummary;
    TextView tvFilter;
    View filterLayout;
    DealDetailFilterAdapter filterAdapter;
    View selectedFilterView;
    Map<String, String> tradeTypeMap;
    /**
     * Keyed by grid position as a string ("0", "1", …); each value's key is the trade type code
     * compared with tradeType, and its value is the label shown.
     */
    Map<String, KeyValuesMeta> tradeTypeIndexMap;
    /**
     * Code of the selected trade type, starting at "0".
     */
    String tradeType = "0";
    String next = "0";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DealDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        tvSummary = (TextView) findViewById(R.id.tv_add_summary);
        tvFilter = (TextView) findViewById(R.id.tv_add_filter);
        tvFilter.setOnClickListener(new DealDetailFilterClickListener(this));
        listView = (LoadMoreRecyclerView) findViewById(R.id.rv_add);
        dealAdapter = new DealDetailAdapter(listView, R.layout.item_deal_detail);
        listView.setAdapter(dealAdapter);
        listView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        loadMore();
    }

    /** Loads the page at next ("0": the first, for the trade type), unless the last was loaded. */
    void loadMore() {
        // At "-1" the list's loading state is closed without sending a request.
        if (TextUtils.equals("-1", next)) {
            listView.onLoadMoreComplete();
            return;
        }
        ZhiyueApplication.getInstance().getZhiyueModel().getTradeDetail(tradeType, next, new DealDetailLoadCallback(this));
    }

    /** The trade types as a grid; the current one is marked. */
    class DealDetailFilterAdapter extends BaseAdapter {
        final DealDetailActivity activity = DealDetailActivity.this;

        @Override
        public int getCount() {
            // An empty grid until tradeTypeIndexMap is filled.
            return tradeTypeIndexMap == null ? 0 : tradeTypeIndexMap.size();
        }

        @Override
        public KeyValuesMeta getItem(int position) {
            return tradeTypeIndexMap.get(String.valueOf(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are always inflated fresh and never reused, so the activated state and
            // selectedFilterView come only from this pass.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_deal_detail_filter, parent, false);
            KeyValuesMeta type = getItem(position);
            view.setText(type.getValue());
            view.setTag(position);
            // Example: with tradeType "0", the cell whose KeyValuesMeta key is "0" is activated
            // and stored as selectedFilterView; the other cells stay plain.
            if (TextUtils.equals(type.getKey(), tradeType)) {
                view.setActivated(true);
                selectedFilterView = view;
            }
            view.setOnClickListener(new DealDetailFilterItemClickListener(this));
            return view;
        }
    }
}
