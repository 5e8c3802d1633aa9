/*
 * Receives an action's result as a list of id-name entries. It records the entry at the pager's
 * current page as the panel's selected one.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;

class ServiceAccountSelectHandler implements
        ActionHelper.ActionCallback {

    ServiceAccountPageListener owner;

    ServiceAccountSelectHandler(ServiceAccountPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, Object result, int total) {
        ArrayList<IdNameMeta> users = (ArrayList<IdNameMeta>) result;
        selectMeta(exception, users, total);
    }

    public void selectMeta(Exception exception,
                           ArrayList<IdNameMeta> users, int total) {
        if (users != null) {
            // The index is checked against the list size. With the pager on page 2, a list of
            // three selects its third entry, while a list of two leaves the previous selection
            // unchanged; a null entry is also skipped.
            if (owner.host.panel.pager.getCurrentItem() < users.size()) {
                IdNameMeta current = users.get(owner.host.panel.pager
                        .getCurrentItem());
                if (current != null) {
                    owner.host.panel.selectedMeta = current;
                }
            }
        }
    }
}
