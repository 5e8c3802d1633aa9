/*
 * Load-more listener that asks the fragment for the next topic page when the list reaches its end.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.LoadMoreListener {
    final ServiceProviderFragment serviceProviderFragment;

    LoadMoreHandler(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    public boolean onLoadMore() {
        // The page advances only when neither a refresh nor a load-more is in progress. In that
        // case page goes from, say, 2 to 3, loadPage(3) is called and true is returned. Otherwise
        // nothing starts and false is returned.
        if (!serviceProviderFragment.refreshListView.isRefreshing() && !serviceProviderFragment.refreshListView.isLoadingMore()) {
            serviceProviderFragment.page++;
            serviceProviderFragment.loadPage(serviceProviderFragment.page);
            return true;
        }
        return false;
    }

}
