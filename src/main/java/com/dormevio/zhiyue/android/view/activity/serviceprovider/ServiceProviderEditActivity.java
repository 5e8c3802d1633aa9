/*
 * Hosts ServiceProviderEditFragment and closes with RESULT_OK once the fragment reports that
 * editing has ended.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment;

/**
 * The member's provider details, around ServiceProviderEditFragment; closes once saved.
 */
public class ServiceProviderEditActivity extends FragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceProviderEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_person_center);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.service_edit_provider);
        // A fresh start makes a new fragment, and a recreation looks up the one the manager
        // restored. Either way the callback below gets attached, so a recreated screen still
        // closes.
        ServiceProviderEditFragment fragment = savedInstanceState == null ? new ServiceProviderEditFragment()
                : (ServiceProviderEditFragment) getSupportFragmentManager().findFragmentById(R.id.fl_service_center);
        fragment.setEditCallback(new ServiceProviderEditFragment.EditCallback() {
            @Override
            public void onEditFinished(boolean saved) {
                // RESULT_OK is set whatever saved is, so the caller sees the same result with or
                // without a save.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Only a new fragment is added, because the restored one is already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_service_center, fragment).commitNow();
        }
    }
}
