/*
 * Hosts a ServiceAroundFragment that gets the category ids, optional names and the query filter
 * from the intent. start sends no names, so the fragment then receives null for them, while
 * startWithCategories sends names as well. The activity itself only sets the title and the search
 * button.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceAroundFragment;

import java.util.ArrayList;

/**
 * The providers near the member for some service categories.
 */
public class ServiceAroundActivity extends FragmentActivity {

    public static final String EXTRA_CATEGORY_IDS = "categoryIds";
    public static final String EXTRA_CATEGORY_NAMES = "categoryNames";
    /**
     * Keys shared by the start methods and onCreate; the names key is absent when start was used.
     */
    public static final String EXTRA_FILTER = "queryFilter";

    /** The providers of the categories ids, narrowed by the query filter (blank: none). */
    public static void start(Activity activity, ArrayList<String> ids, String filter) {
        Intent intent = new Intent(activity, ServiceAroundActivity.class);
        intent.putStringArrayListExtra(EXTRA_CATEGORY_IDS, ids);
        intent.putExtra(EXTRA_FILTER, filter);
        activity.startActivity(intent);
    }

    /** As start, showing the categories' names as chips that can be taken off. */
    public static void startWithCategories(Activity activity, ArrayList<String> ids, ArrayList<String> names,
            String filter, String sortOrder, String keyword, int desc) {
        Intent intent = new Intent(activity, ServiceAroundActivity.class);
        intent.putStringArrayListExtra(EXTRA_CATEGORY_IDS, ids);
        intent.putStringArrayListExtra(EXTRA_CATEGORY_NAMES, names);
        intent.putExtra(EXTRA_FILTER, filter);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_around);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.service_around_title);
        findViewById(R.id.btn_service_search).setOnClickListener(new ServiceSearchClickListener(this));
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start keeps a single copy.
        if (savedInstanceState == null) {
            ArrayList<String> ids = getIntent().getStringArrayListExtra(EXTRA_CATEGORY_IDS);
            ArrayList<String> names = getIntent().getStringArrayListExtra(EXTRA_CATEGORY_NAMES);
            // commitNow adds the fragment at once instead of queueing the transaction, so it is in
            // place when onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_service_around,
                    ServiceAroundFragment.newInstance(ids, names, getIntent().getStringExtra(EXTRA_FILTER))).commitNow();
        }
    }
}
