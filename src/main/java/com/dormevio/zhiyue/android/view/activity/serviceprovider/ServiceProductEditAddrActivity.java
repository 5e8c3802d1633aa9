/*
 * Opens ServiceEditFieldActivity's editor for the provider's address and is started for a result
 * from a fragment.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment;

/**
 * The provider's address, written on its own screen.
 */
public class ServiceProductEditAddrActivity extends ServiceEditFieldActivity {

    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ServiceProductEditAddrActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor starts from an empty value, and the fragment's EXTRA_ADDRESS is the key
        // handed to it.
        edit(R.string.service_edit_address, "", ServiceProviderEditFragment.EXTRA_ADDRESS);
    }
}
