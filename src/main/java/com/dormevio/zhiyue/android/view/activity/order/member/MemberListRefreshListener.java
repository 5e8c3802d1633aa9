/*
 * Reloads the members of MemberListActivity when its list adapter asks for a refresh or reports
 * changed items.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

class MemberListRefreshListener implements BaseListAdapter.ListAdapterCallback {

	final MemberListActivity activity;

	MemberListRefreshListener(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean successful) {
		// Only a refresh clears cachedList; onItemsChanged starts the same task with the cache
		// left in place.
		activity.cachedList = null;
		activity.new LoadMembersTask().execute();
	}

	@Override
	public void onItemsChanged(List<Object> items) {
		activity.new LoadMembersTask().execute();
	}

}
