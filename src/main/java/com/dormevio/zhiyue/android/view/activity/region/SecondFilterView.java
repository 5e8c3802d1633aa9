/*
 * Drop-down filter panel for the second-hand list with four sections; showSection makes one of
 * them visible together with the overlay that covers the list behind it. Each section has a state
 * object, built in the constructor, that binds the views of the inflated layout and their click
 * listeners. The host sets the overlay and the ITABImp listeners that receive the picks. The area
 * and trade sections build a new NameAdapter on every show, the regions and type groups are
 * fetched only on the first show, and the price grid is built once from resources.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.SecondHandTypeManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.CommonListView;
import com.dormevio.zhiyue.android.view.task.RegionSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-hand list's filter panel under its tabs, one section at a time: the areas
 * (categories), the types in two levels (sort), the trade types with the regions, and the price
 * filter. Each pick goes to the tab listener set for it; a touch on the overlay beside it hides it.
 */
public class SecondFilterView extends LinearLayout {

    /** Told the type group picked and its types. */
    public interface SortSubListener {
        void onSortSelected(IdNameMeta meta, List<IdNameMeta> metas);
    }

    final Context context;
    /**
     * Set by setOverlay before any section is shown; showSection and hide use it without a null
     * check.
     */
    View overlay;
    /**
     * Receivers of the picks, assigned by the host. In this class only filterListener is called,
     * and only after a null check.
     */
    ITABImp areaListener;
    ITABImp subAreaListener;
    ITABImp regionListener;
    ITABImp categoryListener;
    ITABImp filterListener;
    AreaState areaState;
    SubAreaState subAreaState;
    RegionState regionState;
    SortState sortState;
    FilterItemState filterItemState;

    public SecondFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Inflates into this view, so the findViewById calls in the state objects find the section
        // views; those objects must be created after this line.
        inflate(context, R.layout.second_filter_view, this);
        areaState = new AreaState();
        subAreaState = new SubAreaState();
        regionState = new RegionState();
        sortState = new SortState();
        filterItemState = new FilterItemState();
    }

    void setOverlay(View overlay) {
        this.overlay = overlay;
    }

    void showSection(int sectionId) {
        // Exactly one section stays visible. Passing R.id.ll_sfv_trade, for example, hides the
        // area list, the sort section and the price section.
        for (int id : new int[] { R.id.lv_sfv_area, R.id.ll_sfv_sort, R.id.ll_sfv_trade, R.id.ll_sfv_price }) {
            findViewById(id).setVisibility(id == sectionId ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        overlay.setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        overlay.setVisibility(GONE);
    }

    /** Rows with a name each; update marks the picked one. */
    class NameAdapter extends BaseAdapter {
        final List<String> names;
        final int layoutId;
        /**
         * -1 means no row is marked.
         */
        int selected = -1;

        NameAdapter(List<String> names, int layoutId) {
            this.names = names;
            this.layoutId = layoutId;
        }

        /**
         * notifyDataSetChanged redraws every visible row, so the old mark is cleared and the new
         * one drawn.
         */
        void update(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list offers one. The layout's root may be the
            // TextView itself or may hold it as tv_issl_title.
            View row = convertView != null ? convertView : inflate(context, layoutId, null);
            TextView title = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.tv_issl_title);
            title.setText(names.get(position));
            // Both the row and its text are marked, so a layout can style either one by its
            // selected state.
            row.setSelected(position == selected);
            title.setSelected(position == selected);
            return row;
        }
    }

    /**
     * Keeps the order of metas, so a row position is also the index into metas.
     */
    static List<String> names(List<IdNameMeta> metas) {
        List<String> names = new ArrayList<String>();
        for (IdNameMeta meta : metas) {
            names.add(meta.getName());
        }
        return names;
    }

    /** The areas (the clip's categories). */
    class AreaState {
        final SecondFilterView filterView = SecondFilterView.this;
        final ListView list = (ListView) findViewById(R.id.lv_sfv_area);
        List<IdNameMeta> areas = new ArrayList<IdNameMeta>();
        View selectedView;
        /**
         * Kept across shows and copied into each new adapter, so the last pick stays marked.
         */
        int position = -1;

        AreaState() {
            list.setOnItemClickListener(new AreaClickListener(this, filterView));
        }

        void show(List<IdNameMeta> areas) {
            // The list is kept so that a clicked position can be mapped back to its IdNameMeta.
            this.areas = areas;
            NameAdapter adapter = new NameAdapter(names(areas), R.layout.item_second_sort_layout);
            adapter.selected = position;
            list.setAdapter(adapter);
            // The new adapter makes any remembered row view stale.
            selectedView = null;
            showSection(R.id.lv_sfv_area);
        }

        void hide() {
            filterView.hide();
        }
    }

    /** The trade types, by index. */
    class SubAreaState {
        final SecondFilterView filterView = SecondFilterView.this;
        final ListView list = (ListView) findViewById(R.id.lv_sfv_sub_area);
        List<String> values = new ArrayList<String>();
        NameAdapter adapter;
        View selectedView;
        int position = -1;

        SubAreaState() {
            list.setOnItemClickListener(new SubAreaClickListener(this, filterView));
        }

        void show(List<String> values) {
            this.values = values;
            adapter = new NameAdapter(values, R.layout.item_second_sort_layout);
            adapter.selected = position;
            list.setAdapter(adapter);
            selectedView = null;
            showSection(R.id.ll_sfv_trade);
            // The trade section also holds the region list, which is filled on its first show.
            regionState.show();
        }

        void hide() {
            filterView.hide();
        }
    }

    /** The app's regions, paged, below the trade types; the first row leaves the region open. */
    class RegionState {
        final SecondFilterView filterView = SecondFilterView.this;
        final CommonListView regionList = (CommonListView) findViewById(R.id.clv_sfv_regions);
        /**
         * Built together with the view, from the application singleton's model.
         */
        final RegionSwitcher regionSwitcher = new RegionSwitcher(ZhiyueApplication.getInstance().getZhiyueModel(),
                ZhiyueApplication.getInstance());
        PortalRegions portalRegions;
        View selectedView;
        int position = -1;
        boolean loaded;

        void show() {
            // loaded is set first, so later opens don't set up the list or refresh it again; they
            // show the pages already loaded.
            if (!loaded) {
                loaded = true;
                regionList.setup(R.layout.item_second_region_layout, new RegionItemAdapter(this, filterView),
                        new RegionSelectListener(this, filterView, new RegionLoadCallback(this, filterView)));
                // Starting as a refresh makes the list load its first page of regions.
                regionList.setRefreshing();
            }
        }

        void hide() {
            filterView.hide();
        }
    }

    /** The type groups and, for the picked group, its types ("全部" first for the whole group). */
    class SortState {
        final SecondFilterView filterView = SecondFilterView.this;
        final SecondHandTypeManager dataSource = new SecondHandTypeManager(
                ZhiyueApplication.getInstance().getZhiyueModel());
        final LinearLayout groupsLayout = (LinearLayout) findViewById(R.id.ll_sfv_sort_groups);
        final LinearLayout typesLayout = (LinearLayout) findViewById(R.id.ll_sfv_sort_types);
        final SortAdapter sortAdapter = new SortAdapter();
        final SortSubListener sortSubListener = new SortSubListener() {
            @Override
            public void onSortSelected(IdNameMeta meta, List<IdNameMeta> metas) {
                showTypes(meta, metas);
            }
        };
        /**
         * The clip whose groups were queried. Only the first clip passed to show is used.
         */
        String clipId;
        View selectedTabView;
        View selectedSubView;
        int selectedTabIndex;
        int selectedSubIndex;

        /** Fills the group column. */
        class SortAdapter {
            void setData(List<IdNameMeta> groups) {
                groupsLayout.removeAllViews();
                SortSubTabHolder holder = new SortSubTabHolder(groups);
                for (int i = 0; i < groups.size(); i++) {
                    View row = inflate(context, R.layout.item_second_category_layout, null);
                    ((TextView) row.findViewById(R.id.tv_iscll_title)).setText(groups.get(i).getName());
                    row.setTag(i);
                    row.setOnClickListener(new SortTabClickListener(holder));
                    groupsLayout.addView(row);
                }
            }
        }

        /** The groups' rows. */
        class SortSubTabHolder {
            final SortState sortState = SortState.this;
            final List<IdNameMeta> list;

            SortSubTabHolder(List<IdNameMeta> list) {
                this.list = list;
            }
        }

        /** The picked group's type rows; row 0 stands for the whole group (defaultMeta). */
        class SortTabHolder {
            final SortState sortState = SortState.this;
            final List<IdNameMeta> list;
            final IdNameMeta defaultMeta;

            SortTabHolder(List<IdNameMeta> list, IdNameMeta defaultMeta) {
                this.list = list;
                this.defaultMeta = defaultMeta;
            }
        }

        void show(String clipId) {
            showSection(R.id.ll_sfv_sort);
            // The groups are queried only once; later shows just reveal the section with the
            // groups already built.
            if (this.clipId == null) {
                this.clipId = clipId;
                new SortQueryTask(this, filterView).setCallback(new SortResultCallback(this, filterView)).execute();
            }
        }

        void showTypes(IdNameMeta group, List<IdNameMeta> types) {
            List<IdNameMeta> list = new ArrayList<IdNameMeta>();
            // For example, a group with 3 types gets 4 rows tagged 0 to 3, and row 0 uses the
            // group's own id.
            list.add(new IdNameMeta(group.getId(), context.getString(R.string.second_filter_all)));
            list.addAll(types);
            SortTabHolder holder = new SortTabHolder(list, group);
            typesLayout.removeAllViews();
            // The old rows are removed, so a remembered row view would point at a view that is
            // gone.
            selectedTabView = null;
            for (int i = 0; i < list.size(); i++) {
                View row = inflate(context, R.layout.item_second_sort_layout, null);
                ((TextView) row.findViewById(R.id.tv_issl_title)).setText(list.get(i).getName());
                // The tag holds the index into list, so a clicked row can be mapped to its
                // IdNameMeta.
                row.setTag(i);
                row.setOnClickListener(new SubTabClickListener(holder));
                typesLayout.addView(row);
            }
        }

        void hide() {
            filterView.hide();
        }
    }

    /** Price presets (0 up to the value) or a typed range, applied by the confirm button. */
    class FilterItemState {
        final SecondFilterView filterView = SecondFilterView.this;
        final FilterInfo filterInfo = new FilterInfo();
        final List<String> values = new ArrayList<String>();
        final EditText minPriceView = (EditText) findViewById(R.id.et_sfv_min);
        final EditText maxPriceView = (EditText) findViewById(R.id.et_sfv_max);
        final GridView grid = (GridView) findViewById(R.id.gv_sfv_prices);
        View selectedView;

        FilterItemState() {
            // The two arrays are read in step, so names[i] labels ids[i]; every id must parse as
            // an integer.
            String[] names = getResources().getStringArray(R.array.second_prices);
            String[] ids = getResources().getStringArray(R.array.second_price_ids);
            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < ids.length; i++) {
                // Negative ids are left out of the grid, and values keeps the remaining ids at the
                // same positions as their labels.
                if (Integer.parseInt(ids[i]) >= 0) {
                    values.add(ids[i]);
                    labels.add(names[i]);
                }
            }
            grid.setAdapter(new NameAdapter(labels, R.layout.item_second_price));
            grid.setOnItemClickListener(new CategoryClickListener(this, filterView));
            findViewById(R.id.btn_sfv_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String min = minPriceView.getText().toString().trim();
                    String max = maxPriceView.getText().toString().trim();
                    // With both fields empty, the prices already in filterInfo stay unchanged and
                    // are sent again.
                    if (min.length() > 0 || max.length() > 0) {
                        try {
                            // An empty field becomes -1. For example, min "100" with max empty
                            // gives 100 and -1.
                            int minPrice = min.length() > 0 ? Integer.parseInt(min) : -1;
                            int maxPrice = max.length() > 0 ? Integer.parseInt(max) : -1;
                            filterInfo.minPrice = minPrice;
                            filterInfo.maxPrice = maxPrice;
                        } catch (NumberFormatException e) {
                            // A value that isn't a valid int keeps the panel open and sends
                            // nothing.
                            return;
                        }
                    }
                    // The panel closes before the listener gets the filter.
                    hide();
                    if (filterListener != null) {
                        filterListener.switch5(filterInfo);
                    }
                }
            });
        }

        void show() {
            showSection(R.id.ll_sfv_price);
        }
    }
}
