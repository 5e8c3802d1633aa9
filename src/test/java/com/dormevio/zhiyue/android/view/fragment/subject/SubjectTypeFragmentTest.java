package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The service category screen: types on the left, sub-categories on the right, a tap by mode. */
@RunWith(RobolectricTestRunner.class)
public class SubjectTypeFragmentTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen as start(activity, mode) does and returns the "Repair" sub-category's view. */
    private View repair(Activity caller, int mode) throws Exception {
        ServiceSelectCategoryActivity.start(caller, mode);
        Activity screen = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        SubjectTypeFragment fragment = (SubjectTypeFragment) ((ServiceSelectCategoryActivity) screen)
                .getSupportFragmentManager().findFragmentById(R.id.fl_select_category);
        assertTrue(AppTestSupport.waitFor(() -> fragment.contentAdapter.getCount() == 2));
        assertEquals("家政保洁", ((TextView) fragment.typeAdapter.getView(0, null, fragment.typeListView)).getText().toString());
        View row = fragment.contentAdapter.getView(1, null, fragment.contentListView);
        View repair = ((ViewGroup) row.findViewById(R.id.ll_subject_subs)).getChildAt(1);
        assertEquals("Repair", ((TextView) repair).getText().toString());
        return repair;
    }

    @Test
    public void browsingOpensTheNearbyProvidersOfTheSubCategory() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        repair(caller, SubjectTypeFragment.CATEGORY_SELECT_TYPE).performClick();
        Intent around = AppTestSupport.nextStarted();
        assertEquals(ServiceAroundActivity.class.getName(), around.getComponent().getClassName());
        assertEquals(Arrays.asList("12"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));
    }

    @Test
    public void pickingHandsTheSubCategoryBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        View repair = repair(caller, SubjectTypeFragment.MODE_PICK_CATEGORY);
        Activity screen = (Activity) repair.getContext();
        repair.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("12", result.getStringExtra(SubjectTypeFragment.EXTRA_CATEGORY_ID));
        assertEquals("Repair", result.getStringExtra(SubjectTypeFragment.EXTRA_CATEGORY_NAME));
    }
}
