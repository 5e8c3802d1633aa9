/*
 * Shows the service categories as two lists fed by the same data: a type list, and a content list
 * that renders each type with its sub-categories. The mode read from the arguments decides what a
 * sub-category tap does. The category request is sent once per view creation using the static
 * subjectType, and its callback hands the result to setCategories, which fills both adapters.
 * Clicks, scrolling and taps on sub-categories are handled by separate listener classes, which are
 * given this fragment or a row holder.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The service categories: the types on the left, each type's sub-categories on the right. A tap
 * on a sub-category browses its providers, opens the product form on it or hands it back to the
 * caller, by mode.
 */
public class SubjectTypeFragment extends Fragment {

    /** Browsing: a sub-category opens its nearby providers. */
    public static final int CATEGORY_SELECT_TYPE = 0;
    /** A sub-category opens the product form on it. */
    public static final int MODE_ADD_PRODUCT = 1;
    /** A sub-category is handed back to the caller. */
    public static final int MODE_PICK_CATEGORY = 2;
    /**
     * Argument key for the mode; newInstance writes it and onCreateView reads it.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_CATEGORY_NAME = "category_name";

    /** The category type the product form lists. */
    public static int subjectType = 0;

    /**
     * One of the three mode constants; CATEGORY_SELECT_TYPE when the fragment has no arguments.
     */
    int mode;
    View headerView;
    ListView typeListView;
    ListView contentListView;
    TypeAdapter typeAdapter;
    ContentAdapter contentAdapter;
    long lastClickTime;

    public static SubjectTypeFragment newInstance(int mode) {
        SubjectTypeFragment fragment = new SubjectTypeFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mode = getArguments() != null ? getArguments().getInt(EXTRA_MODE) : CATEGORY_SELECT_TYPE;
        View view = inflater.inflate(R.layout.subject_type_fragment, container, false);
        typeListView = (ListView) view.findViewById(R.id.lv_subject_type);
        contentListView = (ListView) view.findViewById(R.id.lv_subject_content);
        typeAdapter = new TypeAdapter();
        contentAdapter = new ContentAdapter(this);
        typeListView.setAdapter(typeAdapter);
        contentListView.setAdapter(contentAdapter);
        typeListView.setOnItemClickListener(new SubjectTypeItemClickListener(this));
        contentListView.setOnScrollListener(new SubjectTypeScrollListener(this));
        // The request goes out before the adapters hold data; until setCategories runs, both lists
        // show zero rows.
        new ServiceProviderApi(ZhiyueApplication.getInstance()).listCategories("", subjectType,
                new SubjectTypeCategoriesCallback(this));
        return view;
    }

    void setCategories(ServiceCategoryMetas metas) {
        // A null reply or null data becomes an empty list, so getCount never meets null; both
        // adapters then share one list instance.
        List<ServiceCategoryMeta> list = metas != null && metas.getData() != null ? metas.getData()
                : new ArrayList<ServiceCategoryMeta>();
        typeAdapter.types = list;
        contentAdapter.types = list;
        typeAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    /** The type names; the selected one is highlighted. */
    class TypeAdapter extends BaseAdapter {
        List<ServiceCategoryMeta> types = new ArrayList<ServiceCategoryMeta>();
        int selected = 0;

        /**
         * Clears the highlight on every visible row before marking the tapped one. The stored
         * position lets getView restore the highlight when rows are recycled: after tapping row 3,
         * row 3 stays the only highlighted row while scrolling.
         */
        void setSelectedItem(View view, int position) {
            selected = position;
            for (int i = 0; i < typeListView.getChildCount(); i++) {
                typeListView.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; the text and the selected flag are both reset, so no
            // stale state shows.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getActivity()).inflate(R.layout.subject_type_item, parent, false));
            view.setText(types.get(position).getName());
            view.setSelected(position == selected);
            return view;
        }
    }

    /** For each type its name and its sub-categories, one tappable text each. */
    static class ContentAdapter extends BaseAdapter {
        final SubjectTypeFragment fragment;
        List<ServiceCategoryMeta> types = new ArrayList<ServiceCategoryMeta>();

        ContentAdapter(SubjectTypeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated each time instead of reusing convertView, because bind appends
            // sub-category views; a recycled row would keep the previous type's subs and gain
            // more.
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.subject_content_item, parent, false);
            new ItemHolder(this, view).bind(types.get(position));
            return view;
        }

        /**
         * Fills one content row from one category type; it holds the adapter so it can reach the
         * fragment's activity.
         */
        static class ItemHolder {
            final ContentAdapter outer;
            final View view;

            ItemHolder(ContentAdapter outer, View view) {
                this.outer = outer;
                this.view = view;
            }

            void bind(ServiceCategoryMeta type) {
                ((TextView) view.findViewById(R.id.tv_subject_name)).setText(type.getName());
                LinearLayout subs = (LinearLayout) view.findViewById(R.id.ll_subject_subs);
                // A type whose sub list is null gets just its name; otherwise it gets one text per
                // entry, in list order.
                for (int i = 0; type.getSub() != null && i < type.getSub().size(); i++) {
                    TextView sub = (TextView) LayoutInflater.from(outer.fragment.getActivity())
                            .inflate(R.layout.subject_type_item, subs, false);
                    sub.setText(type.getSub().get(i).getName());
                    // The sub-category is stored on its own view as a tag under the
                    // R.drawable.add_photo key, so code holding the view can recover which one was
                    // tapped.
                    sub.setTag(R.drawable.add_photo, type.getSub().get(i));
                    sub.setOnClickListener(new SubjectTypeCategoryClickListener(this));
                    subs.addView(sub);
                }
            }
        }
    }
}
