/*
 * Connects the customer list adapter to the activity's loader. Each refresh or load-more callback
 * starts a fresh CustomerLoadTask on the activity. Only a refresh clears the activity's pageData
 * before loading.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

import java.util.List;

class CustomerListDataListener implements BaseListAdapter.ListAdapterCallback {
    final CouponCustomerListActivity activity;

    CustomerListDataListener(CouponCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean hasMore) {
        // pageData is cleared before the task starts so the load begins without earlier page
        // state; the hasMore argument is ignored.
        activity.pageData = null;
        activity.new CustomerLoadTask().execute();
    }

    @Override
    public void onLoaded(List<Object> items) {
        // pageData is kept here, unlike in onRefresh, and the items argument is ignored.
        activity.new CustomerLoadTask().execute();
    }
}
