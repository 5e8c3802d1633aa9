/*
 * Reports the result of setting a default address. Success runs the activity's afterSetDefault and
 * then a fixed confirmation toast. Failure shows the server message if it is not blank, else a
 * fixed failure text.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.controller.AddressController;
import com.dormevio.zhiyue.android.utils.StringUtils;

class DefaultAddressSetCallback implements AddressController.SetDefaultCallback {
    final ServiceAddrManagerActivity activity;

    DefaultAddressSetCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.afterSetDefault();
        this.activity.showToast("设置成功");
    }

    @Override
    public void onFail(String errorMsg) {
        // A null, empty or whitespace-only message gets the fixed text instead.
        if (StringUtils.isNotBlank(errorMsg)) {
            this.activity.showToast(errorMsg);
        } else {
            this.activity.showToast("设置默认地址失败");
        }
    }
}
