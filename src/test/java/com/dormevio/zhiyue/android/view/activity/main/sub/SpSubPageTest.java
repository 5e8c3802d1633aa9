/*
 * Seeds the stub with 19 providers for app 1001 and a clip of sub type 2 under that app, then
 * opens FixNavActivity. It picks the clip from the dialog of the third footer item and checks the
 * provider list. The first page shows 20 rows, one more arrives after scrolling to the end, and a
 * tap on row 0 starts the provider screen with that provider's id.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.BaseServicePersonProviderInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A service-provider clip (sub type SP) picked from the footer's collection lists the app's providers, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class SpSubPageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theProviderClipListsTheProvidersInPagesWhichOpenTheirPage() throws Exception {
        // Together with the providers the stub already holds, the total reaches 21: a 20-row first
        // page then leaves one for the second.
        for (int i = 0; i < 19; i++) {
            AppTestSupport.send(server, "POST", "spProviders", "{\"appId\":\"1001\",\"name\":\"服务商" + i + "\"}");
        }
        // The new clip is not fixed, so it is reached through the footer's collection dialog
        // rather than a tab of its own.
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"15801\",\"name\":\"服务商\",\"appId\":\"1001\","
                + "\"columnType\":1,\"sub\":2,\"template\":\"1\",\"fix\":false}");
        // Reloads the app resource so the model knows the new clip before FixNavActivity is built.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity fixNav = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ((ViewGroup) fixNav.findViewById(R.id.nav_fix_footer)).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        ListView list = AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.main_feed_list);
        // The first page stops at 20 rows though more providers exist.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 20));
        // Selecting the last row scrolls to the end, which loads the next page.
        list.setSelection(19);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 21));
        // Row 0 is a provider the stub held before the test, not one of the 19 added.
        assertEquals("李明家政", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent provider = AppTestSupport.nextStarted();
        assertEquals(BaseServicePersonProviderInfoActivity.class.getName(), provider.getComponent().getClassName());
        // The provider id goes in as a string extra: "15001" for row 0.
        assertEquals("15001", provider.getStringExtra(BaseServicePersonProviderInfoActivity.EXTRA_PROVIDER_ID));
    }
}
