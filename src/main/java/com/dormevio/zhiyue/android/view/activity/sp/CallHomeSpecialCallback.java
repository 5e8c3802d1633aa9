/*
 * Handles the result of the service home special load. The header layout is shown in every case.
 * When a response arrived, its list of special entries is passed to the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class CallHomeSpecialCallback implements ActionHelper.ActionCallback {
    final ServiceProviderFragment serviceProviderFragment;

    CallHomeSpecialCallback(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object value, int message) {
        // The value is cast, so the paired query must produce SpCallHomeSpecial. A null value only
        // makes the header visible, and the error argument is not read.
        SpCallHomeSpecial headerData = (SpCallHomeSpecial) value;
        handleSpecial(error, headerData, message);
    }

    public void handleSpecial(Exception error, SpCallHomeSpecial value, int message) {
        serviceProviderFragment.headerLayout.setVisibility(View.VISIBLE);
        if (value != null) {
            List<SpCallHomeSpecial.DataEntity> special = value.getData();
            serviceProviderFragment.setSpecialList(special);

        }
    }
}
