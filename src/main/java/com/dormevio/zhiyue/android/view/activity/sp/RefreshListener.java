/*
 * Pull-to-refresh listener that restarts topic loading from the first page.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ServiceProviderFragment serviceProviderFragment;

    RefreshListener(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // page goes back to 0 before refresh(), so later load-more steps count on from the start;
        // for example, the next load-more asks for page 1.
        serviceProviderFragment.page = 0;
        serviceProviderFragment.refresh();
    }
}
