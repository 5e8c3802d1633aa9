/*
 * Checks the category tab page that the fourth main tab shows once clip 2003 is column type 19.
 * Category 8002 is first stored with a non-numeric count, so the page's load fails and the adapter
 * offers a retry row. Once the count is fixed, the retry loads three rows. Tapping a row sets the
 * adapter's selectedPosition. It then opens ServiceAroundActivity with that category's id, except
 * the third row, which opens the category picker.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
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
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The service category tab page: the main screen's 邻居 footer tab made a service category clip (type 19). */
@RunWith(RobolectricTestRunner.class)
public class SpCategoryPageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":19}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTappedCategoryIsSelectedAndOpensAndAFailedLoadOffersARetry() throws Exception {
        // A category the app cannot read fails the load.
        AppTestSupport.send(server, "PUT", "spCategories/8002", "{\"count\":\"many\"}");
        SpCategoryController page = AppTestSupport.tab(3);
        ListView list = (ListView) page.findViewById(R.id.sp_category_list);
        // page.adapter is checked for null before failed, because the wait may poll before the
        // page has created its adapter.
        assertTrue(AppTestSupport.waitFor(() -> page.adapter != null && page.adapter.failed));
        AppTestSupport.send(server, "PUT", "spCategories/8002", "{\"count\":2}");
        // The count is fixed before the retry is tapped. While the load is failed, the retry
        // button sits in row 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.sp_cat_retry).performClick();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));

        // A row's text joins the category name with its count in brackets, here 2.
        assertEquals("家电维修 (2)", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        list.getAdapter().getView(1, null, list).performClick();
        // The tapped position is kept as selectedPosition before the next screen starts.
        assertEquals(1, page.adapter.selectedPosition);
        Intent around = AppTestSupport.nextStarted();
        assertEquals(Arrays.asList("8002"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));

        list.getAdapter().getView(2, null, list).performClick();
        // The third row also becomes selected, and it opens ServiceSelectCategoryActivity instead
        // of a list.
        assertEquals(2, page.adapter.selectedPosition);
        assertEquals(ServiceSelectCategoryActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
