/*
 * Hosts SubjectTypeFragment in a mode taken from the intent. One start method opens the screen in
 * a given mode; the other opens it in pick mode for a fragment's result.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;

/**
 * The service category screen, around SubjectTypeFragment in the mode it is opened with.
 */
public class ServiceSelectCategoryActivity extends FragmentActivity {

    /** Opens the categories in a mode of SubjectTypeFragment (browse, add product or pick). */
    public static void start(Activity activity, int mode) {
        Intent intent = new Intent(activity, ServiceSelectCategoryActivity.class);
        intent.putExtra(SubjectTypeFragment.EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    /** Opens the categories of a type for the fragment to pick one; the pick comes back under requestCode. */
    public static void start(Fragment fragment, int requestCode, int type) {
        // The type does not go in the intent but in SubjectTypeFragment's static field. It must be
        // set before the activity starts, and every use of that fragment shares it.
        SubjectTypeFragment.subjectType = type;
        Intent intent = new Intent(fragment.getActivity(), ServiceSelectCategoryActivity.class);
        intent.putExtra(SubjectTypeFragment.EXTRA_MODE, SubjectTypeFragment.MODE_PICK_CATEGORY);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_select_category);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.service_category_title);
        if (savedInstanceState == null) {
            // Without a mode extra, CATEGORY_SELECT_TYPE is used. The fragment is added only on a
            // fresh start, so a recreation keeps just the restored one.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_select_category,
                    SubjectTypeFragment.newInstance(getIntent().getIntExtra(SubjectTypeFragment.EXTRA_MODE,
                            SubjectTypeFragment.CATEGORY_SELECT_TYPE))).commitNow();
        }
    }
}
