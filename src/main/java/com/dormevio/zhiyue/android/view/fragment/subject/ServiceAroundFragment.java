/*
 * Lists nearby service providers and keeps the search state in package-visible fields that the
 * location, sort and load callbacks share. onCreateView reads the category ids, names and filter
 * from the arguments into selectedTags and chips, then wires pull-to-refresh, load-more and the
 * three sort buttons. A location request is made last, and the first page is loaded from its
 * callback. Each load sends the current latitude, longitude, sort order, desc flag, comma-joined
 * tags and filter, so changing any of these fields changes the next page asked for. ListController
 * wraps the adapter and the empty text.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.action.ServiceProviderAction;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.BaseServicePersonProviderInfoActivity;
import com.dormevio.zhiyue.android.listeners.ProviderListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.sort.SortOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The providers near the member for some service categories (named ones shown as chips that can
 * be taken off), in the order picked: most orders, newest or nearest. Pull to reload, scroll for more.
 */
public class ServiceAroundFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String ARG_CATEGORY_IDS = "categoryIds";
    public static final String ARG_CATEGORY_NAMES = "categoryNames";
    public static final String ARG_FILTER = "queryFilter";

    /**
     * Empty strings until set; loads made before then send empty values for these.
     */
    String location_latitude = "";
    String location_longitude = "";
    String sort_order = "";
    /**
     * Sent with every load together with sort_order.
     */
    int desc = 1;
    /**
     * Parallel lists: entry i of selectedTagItems is the name for id i and may be null. For ids
     * [a, b] and names [x], the lists become [a, b] and [x, null], and only one chip shows.
     */
    List<String> selectedTags = new ArrayList<String>();
    List<String> selectedTagItems = new ArrayList<String>();
    String queryFilter = "";
    /**
     * Null until the first location fix arrives.
     */
    AMapLocation location;

    ListController listController;
    LoadMoreListView refreshView;
    View listLayout;
    View emptyLayout;
    ViewGroup tagContainer;
    ServiceAroundLocationCallback loadCallback;

    /**
     * Any argument may be null; onCreateView falls back to no tags and an empty filter.
     */
    public static ServiceAroundFragment newInstance(ArrayList<String> ids, ArrayList<String> names, String filter) {
        ServiceAroundFragment fragment = new ServiceAroundFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_CATEGORY_IDS, ids);
        args.putStringArrayList(ARG_CATEGORY_NAMES, names);
        args.putString(ARG_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_around_fragment, container, false);
        listLayout = view.findViewById(R.id.ll_sa_list);
        emptyLayout = view.findViewById(R.id.ll_sa_empty);
        tagContainer = (ViewGroup) view.findViewById(R.id.ll_sa_tags);
        refreshView = (LoadMoreListView) view.findViewById(R.id.lv_sa_providers);
        Bundle args = getArguments();
        // A missing filter becomes "", so loads never send null.
        queryFilter = args.getString(ARG_FILTER) != null ? args.getString(ARG_FILTER) : "";
        ArrayList<String> ids = args.getStringArrayList(ARG_CATEGORY_IDS);
        ArrayList<String> names = args.getStringArrayList(ARG_CATEGORY_NAMES);
        // Looping over the ids means an id without a matching name is still sent to the server; it
        // just gets no chip.
        for (int i = 0; ids != null && i < ids.size(); i++) {
            addTag(inflater, ids.get(i), names != null && i < names.size() ? names.get(i) : null);
        }

        // Must be created before ListController, whose adapter field initializer reads
        // loadCallback. The initializer also reads refreshView, which was found above.
        loadCallback = new ServiceAroundLocationCallback(this);
        listController = new ListController();
        refreshView.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<android.widget.ListView> v) {
                // The refresh hands loadCallback the rows shown now, not a fresh list.
                loadCallback.onRefresh(listController.adapter.getData());
            }
        });
        refreshView.setMore(new LoadMoreListView.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                // A new ServiceProviderAction for each page; an empty tag list is sent as "" and
                // otherwise joined, for example "3,7".
                new ServiceProviderAction(ZhiyueApplication.getInstance()).loadProviders(location_latitude,
                        location_longitude, false, sort_order, desc, selectedTags.isEmpty() ? "" : joinTags(selectedTags),
                        queryFilter, new ServiceAroundLoadCallback(loadCallback));
                // Always true, so the list treats each scroll to the end as a load that has
                // started.
                return true;
            }
        });

        // Statuses 1, 2 and 3 are orders, newest and nearest; sortViews below is matched to this
        // list by index, so both must keep the same order.
        final List<SortOption> statuses = Arrays.asList(new SortOption(1, getString(R.string.service_sort_times)),
                new SortOption(2, getString(R.string.service_sort_new)), new SortOption(3, getString(R.string.service_sort_near)));
        final ServiceAroundSortCallback sortCallback = new ServiceAroundSortCallback(this, statuses);
        int[] sortViews = { R.id.tv_sa_sort_times, R.id.tv_sa_sort_new, R.id.tv_sa_sort_near };
        for (int i = 0; i < sortViews.length; i++) {
            // Copied to a final local so each button's listener keeps its own option.
            final SortOption option = statuses.get(i);
            view.findViewById(sortViews[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status goes as both an int and a string, for example 3 and "3".
                    sortCallback.onSortSelected(option.getStatus(), String.valueOf(option.getStatus()));
                }
            });
        }

        // Where the member is, for the nearest order; then the first page.
        LocationManagerProxy.getInstance(getActivity()).requestLocationData(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation found) {
                location = found;
                // The fix can arrive after the fragment is detached; loading is skipped then. Each
                // fix that arrives while attached calls onLoad(true) again.
                if (getActivity() != null) {
                    loadCallback.onLoad(true);
                }
            }
        });
        return view;
    }

    /**
     * Narrows the list to a category: its id is sent, and a category with a name shows as a chip
     * whose close button takes it off.
     */
    private void addTag(LayoutInflater inflater, String id, String name) {
        // The id is recorded before the null-name return, so a category without a name still
        // narrows the query.
        selectedTags.add(id);
        selectedTagItems.add(name);
        if (name == null) {
            return;
        }
        View chip = inflater.inflate(R.layout.service_around_tag, tagContainer, false);
        ((TextView) chip.findViewById(R.id.tv_sa_tag)).setText(name);
        View close = chip.findViewById(R.id.iv_sa_tag_close);
        // The category id and the chip view are stored on the close button under two resource-id
        // keys, since setTag with a key needs a resource id.
        close.setTag(R.drawable.add_photo, id);
        close.setTag(R.drawable.add_emoticon, chip);
        close.setOnClickListener(new ServiceAroundTagRemoveListener(this));
        tagContainer.addView(chip);
    }

    String joinTags(List<String> tags) {
        // Comma-separated with no spaces; an empty list gives "".
        return TextUtils.join(",", tags);
    }

    /** Binds a provider row: name, orders, the calls so far (tap: call), chat and map. */
    void setProviderItem(View itemView, final ProviderMeta provider, ViewHolderAdapter.ViewHolder viewHolder) {
        // The adapter's holder must be a ProviderViewHolder, or this cast throws
        // ClassCastException.
        ProviderListAdapter.ProviderViewHolder holder = (ProviderListAdapter.ProviderViewHolder) viewHolder;
        holder.name.setText(provider.getName());
        holder.orderNumber.setText(getString(R.string.service_orders_count, provider.getTotal_in_orders()));
        // The call count with a fixed suffix, for example 12 gives "12次".
        holder.telephone.setText(provider.getCalls() + "次");
        // Listeners are rebuilt on every bind, so a recycled row acts on the provider it shows
        // now, not the one it first showed.
        holder.callLayout.setOnClickListener(new ProviderOrderClickListener(this, holder, provider));
        holder.avatar.setOnClickListener(new ProviderChatClickListener(this, provider));
        holder.distance.setText(R.string.service_map);
        // The map link carries the provider's coordinates as strings under two resource-id keys.
        holder.distance.setTag(R.drawable.icon_article, String.valueOf(provider.getLat()));
        holder.distance.setTag(R.drawable.icon_ask, String.valueOf(provider.getLng()));
        holder.distance.setOnClickListener(new ProviderMapClickListener(this, provider));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseServicePersonProviderInfoActivity.start(getActivity(), provider.getProvider_id());
            }
        });
    }

    /** A call to the provider: pick one of its numbers; the call is counted on view's count text. */
    static void onProviderItemClick(ServiceAroundFragment fragment, View view, TextView countView, ProviderMeta provider) {
        // Both numbers go to the dialog and to the call listener; the call count is posted at once
        // below, before the member picks a number or cancels.
        ConfirmDialog.showPhoneDialog(fragment.getActivity(), provider.getTelephone(), provider.getTelephone2(),
                new ProviderCallListener(fragment, provider.getTelephone(), provider.getTelephone2()));
        new ServiceProviderApi(ZhiyueApplication.getInstance()).addProviderCalls(provider.getProvider_id(),
                new ClickCountCallback(fragment, view, countView));
    }

    /** The provider rows (ProviderListAdapter), the list's paging and its empty text. */
    class ListController {
        /**
         * An inner class, so this initializer runs when ListController is constructed and uses the
         * fragment's refreshView, getActivity() and loadCallback as they are at that moment.
         */
        final ProviderListAdapter<ProviderMeta> adapter = new ProviderListAdapter<ProviderMeta>(getActivity(),
                R.layout.item_service_around, refreshView, null, new ServiceAroundAdapterCallback(ServiceAroundFragment.this),
                loadCallback);

        void finishLoading() {
            adapter.stopLoading();
        }

        void setData(List<ProviderMeta> data) {
            adapter.setData(data);
            // New data always hides the empty text, even when the list is empty; the callbacks
            // call showEmptyText for that case.
            emptyText().setVisibility(View.GONE);
        }

        void setHasMore(boolean hasMore) {
            refreshView.setHasMore(hasMore);
        }

        void setNoMoreData() {
            refreshView.setNoMoreData();
        }

        void showEmptyText(String text) {
            emptyText().setText(text);
            emptyText().setVisibility(View.VISIBLE);
        }

        void clear() {
            // Empties the rows but leaves the empty text as it was.
            adapter.setData(new ArrayList<ProviderMeta>());
        }

        int getCount() {
            return adapter.getCount();
        }

        ProviderMeta getItem(int position) {
            // The cast is unchecked here; rows are ProviderMeta as long as only ProviderMeta lists
            // are passed to setData.
            return (ProviderMeta) adapter.getItem(position);
        }

        TextView emptyText() {
            // Looked up again on every call rather than cached.
            return (TextView) listLayout.findViewById(R.id.tv_sa_empty_text);
        }
    }
}
