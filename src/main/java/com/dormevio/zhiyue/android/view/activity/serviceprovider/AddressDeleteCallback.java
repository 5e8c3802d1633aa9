/*
 * Turns the result of an address delete into screen updates and toasts. On success the activity's
 * afterDelete runs first and a fixed confirmation toast follows. On failure the server's message
 * is shown if it is not blank, otherwise a fixed failure text.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.controller.AddressController;
import com.dormevio.zhiyue.android.utils.StringUtils;

class AddressDeleteCallback implements AddressController.DeleteCallback {
    final ServiceAddrManagerActivity activity;

    AddressDeleteCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        this.activity.afterDelete();
        this.activity.showToast("删除成功");
    }

    @Override
    public void onDeleteFail(String errorMsg) {
        // A null, empty or whitespace-only message falls through to the fixed text.
        if (StringUtils.isNotBlank(errorMsg)) {
            this.activity.showToast(errorMsg);
        } else {
            this.activity.showToast("删除失败");
        }
    }
}
