/*
 * Forwards an address picked through the controller's select listener straight to the activity's
 * selectAddress. It adds no checks, so whatever it receives, null included, reaches the activity
 * unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.controller.AddressController;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

class AddressSelectCallback implements AddressController.OnAddressSelectListener {
    final ServiceAddrManagerActivity activity;

    AddressSelectCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(AddressDetailMeta addressDetailMeta) {
        this.activity.selectAddress(addressDetailMeta);
    }
}
