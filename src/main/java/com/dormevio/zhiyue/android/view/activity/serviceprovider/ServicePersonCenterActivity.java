/*
 * Hosts PersonCenterFragment in the fl_service_center container under the service-centre title.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.PersonCenterFragment;

/**
 * The member's service centre, around PersonCenterFragment.
 */
public class ServicePersonCenterActivity extends FragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServicePersonCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_person_center);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.service_person_center);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start keeps a single copy. commitNow attaches the fragment before
        // onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_service_center, new PersonCenterFragment()).commitNow();
        }
    }
}
