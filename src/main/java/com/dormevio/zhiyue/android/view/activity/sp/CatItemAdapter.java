/*
 * Fetches the service categories through the app model, keeps them with a trailing all-categories
 * entry, and draws one text row per entry, or a single retry row after a failed fetch. reload()
 * drives everything. Its callback rewrites items and the failed flag, and every BaseAdapter method
 * reads those two fields, so the list always shows the last fetch's outcome. Row taps go to
 * listener objects that get a CatItemHolder with this adapter and the row view. selectCatItem and
 * selectCatItemExt open the next screen.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's service categories with how many providers each holds, then the entry to all the
 * categories. A tapped category lists its providers; after a failed load one row offers a retry.
 */
class CatItemAdapter extends BaseAdapter {

    final Activity activity;
    final List<SpCatItem> items = new ArrayList<SpCatItem>();
    /**
     * Row drawn as selected. It starts at -1, which matches no position, so no row is selected
     * while it holds that value.
     */
    int selectedPosition = -1;
    /**
     * True after a fetch that threw an exception; it switches the adapter to its single retry row.
     */
    boolean failed = false;

    CatItemAdapter(Activity activity) {
        this.activity = activity;
    }

    void reload() {
        new ActionHelper<List<SpCatItem>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = ((ZhiyueApplication) activity.getApplication()).getAppModel().getSpCategories();
            }
        }.setCallback(new ActionHelper.ActionCallback<List<SpCatItem>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<SpCatItem> result, int tag) {
                // The flag follows only the exception. A fetch that returns null without throwing
                // leaves failed false and the list empty, so there are zero rows.
                failed = e != null;
                items.clear();
                if (result != null) {
                    items.addAll(result);
                    // The extra entry goes last, and only when a list came back. For example, 6
                    // categories give 7 rows, and the last shows only the all-categories text.
                    items.add(new SpCatItemExt(activity.getString(R.string.service_all_categories)));
                }
                notifyDataSetChanged();
            }
        }).execute();
    }

    void selectCatItem(SpCatItem item) {
        // Rows are refreshed before leaving. The single id is wrapped in a list because the
        // provider-list start method takes a list of ids; its last argument here is an empty
        // string.
        notifyDataSetChanged();
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(item.getId());
        ServiceAroundActivity.start(activity, ids, "");
    }

    void selectCatItemExt(SpCatItemExt item) {
        notifyDataSetChanged();
        ServiceSelectCategoryActivity.start(activity, SubjectTypeFragment.CATEGORY_SELECT_TYPE);
    }

    @Override
    public int getCount() {
        // After a failure there is exactly one row, the retry view, however many items are kept.
        return failed ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The retry row has no item behind it.
        return failed ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (failed) {
            // The retry button's listener is given a holder with this adapter and the freshly
            // inflated row.
            View view = View.inflate(activity, R.layout.sp_cat_retry, null);
            view.findViewById(R.id.sp_cat_retry).setOnClickListener(new ReloadClickListener(new CatItemHolder(this, view)));
            return view;
        }
        TextView view = (TextView) View.inflate(activity, R.layout.subject_type_item, null);
        SpCatItem item = items.get(position);
        CatItemHolder holder = new CatItemHolder(this, view);
        // The all-categories entry shows its bare name and gets the picker listener. A real
        // category also shows its provider count: a name "Moving" with count 12 gives "Moving
        // (12)".
        if (item instanceof SpCatItemExt) {
            view.setText(item.getName());
            view.setOnClickListener(new CatItemSelectListener(holder, position, item));
        } else {
            view.setText(item.getName() + " (" + item.getCount() + ")");
            view.setOnClickListener(new CatItemClickListener(holder, position, item));
        }
        view.setSelected(position == selectedPosition);
        return view;
    }

    static class CatItemHolder {
        final CatItemAdapter adapter;
        final View view;

        CatItemHolder(CatItemAdapter adapter, View view) {
            this.adapter = adapter;
            this.view = view;
        }
    }
}
