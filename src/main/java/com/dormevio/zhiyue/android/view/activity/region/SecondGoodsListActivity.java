/*
 * Lists the listings of the second-hand clip named in the intent, in a pull-to-refresh list that
 * pages as it scrolls. onCreate wires the tab views to sections of the SecondFilterView panel, and
 * wires the panel's listeners to ITABImp tab objects built with this activity. loadData copies the
 * price filter into the query fields, then starts either a page loader or a search loader, kept in
 * loader, whose result handler fills SecondGoodsAdapter. A keyword returned by
 * SecondSearchActivity switches both loading and row clicks to search mode. SecondGoodsListHolder
 * binds each row and picks its click listeners.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A second-hand clip's listings in pages, newest first: tabs narrow them by category, type,
 * trade type and a price filter, the search button by a keyword. Pull to reload, scroll to the end
 * for the next page; a row opens its listing.
 */
public class SecondGoodsListActivity extends Activity {

    public static final String EXTRA_CLIP_ID = "clipId";
    /**
     * Request code for SecondSearchActivity, checked in onActivityResult.
     */
    static final int REQUEST_SEARCH = 1;

    String clipId;
    /**
     * Query fields, empty or -1 when nothing is chosen. loadData overwrites the prices and status
     * on every load.
     */
    String typeId = "";
    String tradeTypeId = "";
    int tradeType = -1;
    String categoryId = "";
    String sortType = "";
    int minPrice = -1;
    int maxPrice = -1;
    String status = "";
    /**
     * Page size and offset of the listing query.
     */
    int size = 20;
    int offset = 0;
    /**
     * Blank means browsing. Any other value makes loadData search and changes how rows handle
     * clicks.
     */
    String searchKeyword = "";
    /**
     * The filter's price and condition picks, copied into the query fields by loadData.
     */
    boolean filterNew;
    String filterCondition;
    int filterMinPrice = -1;
    int filterMaxPrice = -1;

    SecondGoodsAdapter adapter;
    SecondGoodsListHolder holder;
    Loader loader = new Loader();
    TextView categoryView;
    TextView typeView;
    TextView tradeTypeView;
    TextView filterView;
    SecondFilterView filterPopup;
    ITABImp categoryTab;
    ITABImp typeTab;
    ITABImp tradeTypeTab;
    ITABImp regionTab;
    ITABImp filterTab;

    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, SecondGoodsListActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_goods_list);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.second_goods_title);
        findViewById(R.id.btn_second_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SecondGoodsListActivity.this, SecondSearchActivity.class), REQUEST_SEARCH);
            }
        });
        categoryView = (TextView) findViewById(R.id.tv_sg_category);
        typeView = (TextView) findViewById(R.id.tv_sg_type);
        tradeTypeView = (TextView) findViewById(R.id.tv_sg_trade_type);
        filterView = (TextView) findViewById(R.id.tv_sg_filter);
        filterPopup = (SecondFilterView) findViewById(R.id.sfv_sg_filter);
        // The overlay must be set before any tab opens a section, because the panel shows and
        // hides it without a null check.
        filterPopup.setOverlay(findViewById(R.id.v_sg_overlay));
        findViewById(R.id.v_sg_overlay).setOnTouchListener(new FilterTouchListener(this));
        categoryTab = new SecondGoodsCategoryTab(this, categoryView);
        typeTab = new SecondGoodsTypeTab(this, typeView);
        tradeTypeTab = new GoodsTypeSwitchListener(this, tradeTypeView);
        // Two tab objects report on tradeTypeView, one for the panel's categoryListener and one
        // for its regionListener.
        regionTab = new SecondGoodsTradeTypeTab(this, tradeTypeView);
        filterTab = new GoodsFilterSwitchListener(this, filterView);
        filterPopup.areaListener = categoryTab;
        filterPopup.subAreaListener = typeTab;
        filterPopup.categoryListener = tradeTypeTab;
        filterPopup.regionListener = regionTab;
        filterPopup.filterListener = filterTab;
        // A non-null kind is sent to the server for that tab's choices; null tabs open a built-in
        // section instead.
        categoryView.setOnClickListener(new TabClick("category"));
        typeView.setOnClickListener(new TabClick("type"));
        tradeTypeView.setOnClickListener(new TabClick(null));
        filterView.setOnClickListener(new TabClick(null));

        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.lv_second_goods);
        adapter = new SecondGoodsAdapter(listView);
        holder = new SecondGoodsListHolder(this, listView);
        // Header rows shift list positions; bind reads their count to offset positions.
        listView.getInnerListView().addHeaderView(View.inflate(this, R.layout.second_goods_header, null));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GoodsRefreshListener(this));
        listView.setMore(new SecondGoodsLoadMoreListener(holder));
        listView.setOnScrollListener(new GoodsScrollListener(this));
        // The first page loads as a pull does, so that no page load starts meanwhile.
        listView.setRefreshing();
    }

    /** Loads the first page again (refresh) or the next one, with the tabs' and the filter's choices. */
    void loadData(boolean refresh) {
        // The filter's choices are applied here, so a new price or condition counts only from the
        // next load.
        minPrice = filterMinPrice;
        maxPrice = filterMaxPrice;
        // Picking "new" overrides the condition. Otherwise status becomes filterCondition, which
        // may be null.
        status = filterNew ? "new" : filterCondition;
        // The full-screen spinner shows only while the list is empty; otherwise the list's own
        // indicators show the progress.
        if (adapter.getData().isEmpty()) {
            findViewById(R.id.pb_sg_loading).setVisibility(View.VISIBLE);
        }
        // A blank keyword pages the clip's listings; anything else runs the search loader.
        ActionHelper<?> task = StringUtils.isBlank(searchKeyword) ? new SecondGoodsPageLoader(this, refresh)
                : new SecondGoodsSearchLoader(this, refresh);
        task.setCallback(new SecondGoodsResultHandler(this, refresh));
        // Kept so that Loader.isLoading can tell whether a load is under way.
        loader.task = task;
        task.execute();
    }

    void hideLoading() {
        // All three indicators are cleared, the spinner, the pull refresh and the load-more
        // footer, since any of them may be showing.
        findViewById(R.id.pb_sg_loading).setVisibility(View.GONE);
        finishRefresh();
        holder.listView.resetLoading();
    }

    boolean isRefreshing() {
        return holder.listView.isRefreshing();
    }

    void finishRefresh() {
        holder.listView.onRefreshComplete();
    }

    /** Marks the tab whose choice changed and closes the panel. */
    void selectTab(View tab) {
        // Only the three choice tabs are marked; the filter tab keeps its own state.
        for (View view : new View[] { categoryView, typeView, tradeTypeView }) {
            view.setSelected(view == tab);
        }
        filterPopup.hide();
    }

    void updateTabView(View tab) {
        selectTab(tab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            // The keyword also switches row clicks to the search handlers in bind.
            searchKeyword = data.getStringExtra("tab_word");
            ((TextView) findViewById(R.id.tv_sg_header)).setText(getString(R.string.second_goods_search, searchKeyword));
            // The search starts again from the first page.
            loadData(true);
        }
    }

    /** The listing load under way. */
    static class Loader {
        ActionHelper<?> task;

        boolean isLoading() {
            // No task yet counts as idle; a task that is pending or running counts as loading.
            return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
        }
    }

    /** Opens a tab's section of the filter panel: the clip's categories from the server, its types, the trade types and regions, or the price filter. */
    class TabClick implements View.OnClickListener {
        final String kind;

        TabClick(String kind) {
            this.kind = kind;
        }

        @Override
        public void onClick(final View tab) {
            // The type tab is matched by view first, so its kind "type" is never sent to the
            // server.
            if (tab == typeView) {
                filterPopup.sortState.show(clipId);
                return;
            }
            if (kind == null) {
                if (tab == tradeTypeView) {
                    // The trade types by their index (0: sale, 1: wanted).
                    List<String> names = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.second_trade_types)));
                    // Entry 0 of the array is left out, so the rows shown are entries 1 onward; a
                    // three-entry array gives two rows.
                    filterPopup.subAreaState.show(names.subList(1, names.size()));
                } else {
                    filterPopup.filterItemState.show();
                }
                return;
            }
            // Only the category tab gets here. Its choices are fetched for the clip in the
            // background on every click.
            new ActionHelper<List<IdNameMeta>>() {
                @Override
                protected void query(QueryResult result) throws Exception {
                    result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().getSecondHandChoices(clipId, kind);
                }
            }.setCallback(new ActionHelper.ActionCallback<List<IdNameMeta>>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, List<IdNameMeta> choices, int tag) {
                    // On an error choices is null, and the panel stays as it was.
                    if (choices != null) {
                        filterPopup.areaState.show(choices);
                    }
                }
            }).execute();
        }
    }

    /** The list and its rows: each row opens its listing. */
    static class SecondGoodsListHolder {
        final SecondGoodsListActivity activity;
        final LoadMoreListView listView;
        final String source = "second_hand";

        SecondGoodsListHolder(SecondGoodsListActivity activity, LoadMoreListView listView) {
            this.activity = activity;
            this.listView = listView;
        }

        boolean hasNoMoreData() {
            return listView.isAllDataLoaded();
        }

        void bind(View row, ArticleBvo article, int position) {
            // The header count is added to the article listener's position, so it gets the row's
            // place in the whole list.
            int headerCount = listView.getInnerListView().getHeaderViewsCount();
            ((TextView) row.findViewById(R.id.tv_sg_title)).setText(article.getTitle());
            TextView price = (TextView) row.findViewById(R.id.tv_sg_price);
            price.setText(activity.getString(R.string.second_goods_price, article.getPrice()));
            // Search mode is read when a row is bound, so rows keep their listeners until they are
            // bound again.
            if (StringUtils.isBlank(activity.searchKeyword)) {
                row.setOnClickListener(new SecondGoodsArticleClickListener(this, article, position + headerCount, headerCount));
                price.setOnClickListener(new SecondGoodsDefaultClickListener(this, article, position));
            } else {
                row.setOnClickListener(new SecondGoodsSearchResultClickListener(this, article, position));
                price.setOnClickListener(new SecondGoodsResultClickListener(this, article, position));
            }
        }
    }

    class SecondGoodsAdapter extends BaseAdapter {
        final LoadMoreListView listView;
        final List<ArticleBvo> data = new ArrayList<ArticleBvo>();
        String params;

        SecondGoodsAdapter(LoadMoreListView listView) {
            this.listView = listView;
        }

        List<ArticleBvo> getData() {
            return data;
        }

        void setData(List<ArticleBvo> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        void setParams(String params) {
            this.params = params;
        }

        void setHasMore(boolean hasMore) {
            listView.setHasMore(hasMore);
            // Each page refreshes the empty text, showing the default text while there are no
            // rows.
            setEmptyText("");
        }

        void setNoMoreData() {
            listView.setNoMoreData();
        }

        /** Shows the text (the default one when blank) while the list has no rows. */
        void setEmptyText(String text) {
            TextView empty = (TextView) findViewById(R.id.tv_sg_empty);
            empty.setText(StringUtils.isBlank(text) ? getString(R.string.second_goods_empty) : text);
            // Visibility follows data, so this must be called after setData for the two to match.
            empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ArticleBvo getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and binds it, so no listener is left over from another
            // position.
            View row = getLayoutInflater().inflate(R.layout.second_goods_item, parent, false);
            holder.bind(row, data.get(position), position);
            return row;
        }
    }
}
