/*
 * Callback for IdNamePager when a list of IdNameMeta arrives. It clears the pager's pending task
 * and, if the current page has a matching entry, requests that entry's detail through serviceApi
 * with a DetailResultCallback.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

class DetailLoadCallback implements com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback {
    final IdNamePager host;

    DetailLoadCallback(IdNamePager pager) {
        this.host = pager;
    }

    @Override // com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback
    public void onBegin() {
    }

    @Override // com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback
    public void handle(Exception e, Object result, int taskId) {
        loadCurrentDetail(e, (ArrayList) result, taskId);
    }

    public void loadCurrentDetail(Exception error, ArrayList<IdNameMeta> list, int taskId) {
        // pendingTask is reset before any check, even when the list is null or too short. The
        // exception is not read. With current page 2, a two-item list returns early and a
        // three-item list loads item 2.
        this.host.pendingTask = null;
        if (list == null || this.host.viewPager.getCurrentItem() >= list.size()) {
            return;
        }
        IdNameMeta item = list.get(this.host.viewPager.getCurrentItem());
        if (item != null) {
            String id = item.getId();
            DetailResultCallback handler = new DetailResultCallback(this);
            this.host.serviceApi.loadDetail(id, handler);
        }
    }
}
