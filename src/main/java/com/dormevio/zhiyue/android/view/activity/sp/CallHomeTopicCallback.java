/*
 * Handles one page of service home topics for the page index given at construction. It shows the
 * pull-to-refresh list and ends its refreshing state before looking at the data, so a failed or
 * empty load still stops the refresh indicator.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class CallHomeTopicCallback implements ActionHelper.ActionCallback {
    final ServiceProviderFragment serviceProviderFragment;
    final int position;

    CallHomeTopicCallback(ServiceProviderFragment serviceProviderFragment, int position) {
        this.serviceProviderFragment = serviceProviderFragment;
        this.position = position;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object value, int message) {
        SpCallHomeTopic headerData = (SpCallHomeTopic) value;
        handleTopic(error, headerData, message);
    }

    public void handleTopic(Exception error, SpCallHomeTopic value, int message) {
        serviceProviderFragment.refreshListView.setVisibility(View.VISIBLE);
        serviceProviderFragment.refreshListView.onRefreshComplete();
        // Only a page with data reaches the adapter, stored under this callback's position.
        // onTopicsLoaded is still told of every result, including null.
        if (value != null && value.getData() != null) {
            serviceProviderFragment.topicAdapter.setPageData(value.getData(), position);
        }
        serviceProviderFragment.onTopicsLoaded(value);
    }
}
