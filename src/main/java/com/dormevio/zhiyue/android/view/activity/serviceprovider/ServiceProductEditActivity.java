/*
 * Hosts ServiceProductEditFragment in the service_person_center layout under the publish title.
 * start passes a category id and name, and startEdit passes a product id. All of these extras use
 * the fragment's own key constants.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProductEditFragment;

/**
 * The form to publish or edit a service (ServiceProductEditFragment), opened on a category (both
 * blank: the member picks one), or on a published service to edit.
 */
public class ServiceProductEditActivity extends FragmentActivity {

    /**
     * These are aliases of the fragment's keys, so callers and the fragment agree on the extra
     * names.
     */
    public static final String EXTRA_CATEGORY_ID = ServiceProductEditFragment.EXTRA_CATEGORY_ID;
    public static final String EXTRA_CATEGORY_NAME = ServiceProductEditFragment.EXTRA_CATEGORY_NAME;

    public static void start(Activity activity, String categoryId, String categoryName) {
        Intent intent = new Intent(activity, ServiceProductEditActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        activity.startActivity(intent);
    }

    /** Opens the member's published service productId in the form. */
    public static void startEdit(Activity activity, String productId) {
        Intent intent = new Intent(activity, ServiceProductEditActivity.class);
        intent.putExtra(ServiceProductEditFragment.EXTRA_PRODUCT_ID, productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_person_center);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.service_publish_title);
        // Added only on a fresh start. On recreation the manager restores the existing fragment,
        // and adding again would put a second form in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_service_center, new ServiceProductEditFragment()).commitNow();
        }
    }
}
