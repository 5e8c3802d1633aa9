/*
 * Opens the shared record list for one provider, titled service_collections, handing the parent's
 * show the request path, the provider id from the intent and the field name.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;

/**
 * The members who keep a provider among their collections.
 */
public class ServiceCollectionsActivity extends ServiceRecordListActivity {

    public static final String EXTRA_PROVIDER_ID = "providerId";

    public static void start(Activity activity, String providerId) {
        Intent intent = new Intent(activity, ServiceCollectionsActivity.class);
        intent.putExtra(EXTRA_PROVIDER_ID, providerId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra passes null as the provider id.
        show(R.string.service_collections, "spCollections?limit=100&provider_id=", getIntent().getStringExtra(EXTRA_PROVIDER_ID), "name");
    }
}
