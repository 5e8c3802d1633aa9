/*
 * Links a generic start and finish progress signal to the activity's header progress view, showing
 * it on onStart and hiding it on onFinish.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ProgressListener;

class AddressProgressListener implements ProgressListener {
    final ServiceAddrManagerActivity activity;

    AddressProgressListener(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        // GONE, unlike INVISIBLE, also gives up the view's layout space.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }
}
