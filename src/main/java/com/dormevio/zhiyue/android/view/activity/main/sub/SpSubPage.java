/*
 * Lists service providers in a string adapter that mirrors the providers list. The first page
 * comes from refresh and later pages from the scroll listener, while one callback handles both by
 * replacing the held providers with the answer's data. Row taps read that same list by position.
 * The first visible row is carried by position across pause and resume, and by the saved bundle
 * across recreation.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.BaseServicePersonProviderInfoActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The service-provider clip (sub type SP): the app's service providers by name, a page more when
 * the last row shows; a row opens the provider's page. The list's position survives a pause and a saved state.
 */
public class SpSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    final int requestCodeBase;
    /**
     * The first visible row: restored from the bundle in the constructor, updated on pause and
     * applied on resume.
     */
    int position;
    final List<ProviderMeta> providers = new ArrayList<ProviderMeta>();
    ArrayAdapter<String> providerAdapter;
    /**
     * hasMore comes from the last answer's page info; loadingMore stays true from a next-page
     * request until its answer arrives, whether success or error.
     */
    boolean hasMore;
    boolean loadingMore;

    public SpSubPage(SlidingMenu slidingMenu, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, Bundle savedBundle, int requestCodeBase) {
        super(null, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.requestCodeBase = requestCodeBase;
        if (savedBundle != null) {
            // When the key is absent the bundle gives 0, so the list starts at the top.
            position = savedBundle.getInt("SP_POSITION");
        }
    }

    @Override
    protected void createView() {
        super.createView();
        providerAdapter = new ArrayAdapter<String>(helper.getContext(), android.R.layout.simple_list_item_1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This works because the adapter rows are rebuilt from providers in the same order
                // on every answer; the position here is the tapped row, not the saved field.
                BaseServicePersonProviderInfoActivity.start(helper.getContext(), providers.get(position).getProvider_id());
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row in sight asks once for the next page.
                if (hasMore && !loadingMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // For example, 15 + 5 visible rows against 20 in total meets the test. The
                    // flag then blocks the repeated onScroll calls until the answer clears it, and
                    // an empty list never asks.
                    loadingMore = true;
                    new ServiceProviderApi(helper.getApp()).loadMoreProviders("", "", "", providers.size(), "", "",
                            providersCallback);
                }
            }
        });
    }

    @Override
    public void enter(boolean sameShowType, boolean isRefresh) {
        super.enter(sameShowType, isRefresh);
        listView.setAdapter(providerAdapter);
        // Only the root screen loads on entry, and only with no providers held.
        if (controller.isRoot() && providers.isEmpty()) {
            refresh(true);
        }
    }

    /** Loads the app's providers again. */
    @Override
    public void refresh(boolean force) {
        // force is not read, so each call asks for the first page again, and its answer replaces
        // all rows.
        eventHandler.setRefreshNeeded(false);
        new ServiceProviderApi(helper.getApp()).loadFirstProviders("", "", true, "", 0, "", "", providersCallback);
    }

    /** Shows the providers loaded so far (a further page's answer holds them all). */
    final ActionHelper.ActionCallback<ProviderMetas> providersCallback = new ActionHelper.ActionCallback<ProviderMetas>() {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, ProviderMetas metas, int tag) {
            // Cleared before the error check, so a failed page does not block later requests.
            loadingMore = false;
            if (e != null || metas == null) {
                ToastUtils.showError(helper.getContext(), e);
                return;
            }
            hasMore = metas.getPage().hasMore();
            // The answer replaces the list rather than appending to it, and the adapter is rebuilt
            // from it so row positions match providers.
            providers.clear();
            providers.addAll(metas.getData());
            providerAdapter.clear();
            for (ProviderMeta provider : providers) {
                providerAdapter.add(provider.getName());
            }
            emptyView.setVisibility(providers.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void resume() {
        providerAdapter.notifyDataSetChanged();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Uses the live list when it exists, else the position kept from the bundle or the last
        // pause.
        outState.putInt("SP_POSITION", listView != null ? listView.getFirstVisiblePosition() : position);
    }

    public void onPause() {
        // Each lifecycle hook skips its work when createView has not yet built the list.
        if (listView != null) {
            position = listView.getFirstVisiblePosition();
        }
    }

    public void onResume() {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    public void onDestroy() {
        if (listView != null) {
            listView.setAdapter(null);
        }
    }
}
