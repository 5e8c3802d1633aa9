package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

/**
 * The base of the app's list adapters; see FeedListAdapter.
 */
public abstract class BaseListAdapter extends FeedListAdapter {

    public BaseListAdapter(Activity activity, LoadMoreListView listView, View header,
            ViewHolderAdapter.AdapterConfig adapterConfig, ListAdapterCallback callback) {
        super(activity, listView, header, adapterConfig, callback);
    }
}
