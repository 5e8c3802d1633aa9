/*
 * Opens ServiceEditFieldActivity's editor for the provider's phone, filled in with the number the
 * calling fragment passes.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment;

/**
 * The provider's phone, changed on its own screen (the member's phone to start from).
 */
public class ServiceProductEditChangePhoneActivity extends ServiceEditFieldActivity {

    public static void startForResult(Fragment fragment, String phone, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ServiceProductEditChangePhoneActivity.class);
        // The same EXTRA_PHONE key carries the starting number in and is also the key given to
        // edit in onCreate.
        intent.putExtra(ServiceProviderEditFragment.EXTRA_PHONE, phone);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edit(R.string.service_edit_phone, getIntent().getStringExtra(ServiceProviderEditFragment.EXTRA_PHONE),
                ServiceProviderEditFragment.EXTRA_PHONE);
    }
}
