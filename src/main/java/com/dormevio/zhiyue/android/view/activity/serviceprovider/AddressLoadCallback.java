/*
 * Shows the result of an address-list load. The header progress view appears at onBegin and is
 * hidden once any result arrives. The adapter then gets the new list, or a toast reports the
 * failure.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class AddressLoadCallback implements ActionHelper.ActionCallback {
    final ServiceAddrManagerActivity activity;

    AddressLoadCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        // The untyped result is cast to AddressDetailMetas, so a result of any other type throws
        // ClassCastException here.
        onAddressLoaded(e, (AddressDetailMetas) result, tag);
    }

    public void onAddressLoaded(Exception e, AddressDetailMetas meta, int tag) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception or a null body both lead to the failure toast, and the progress view is
        // hidden in every case.
        if (e == null && meta != null) {
            this.activity.addressAdapter.setList(meta.getData());
        } else {
            this.activity.showToast("获取数据失败");
        }
    }
}
