/*
 * Starts SplashActivity with a JSON draft extra and follows the handoff. Once the splash settles,
 * its next started activity must be the FixNavActivity main screen. Launching that screen must in
 * turn start TougaoAutoSaveActivity, whose content field shows the draft's postText.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started with a saved draft goes on to its main screen and opens the draft in the post editor. */
@RunWith(RobolectricTestRunner.class)
public class PostDraftLauncherTest {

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
    public void aDraftTheAppStartsWithOpensInTheEditor() throws Exception {
        // The draft carries postText and clipId as a JSON string; only postText is checked in the
        // editor.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("draft", "{\"postText\":\"楼下新开了面包店\",\"clipId\":\"1002\"}");
        Robolectric.buildActivity(SplashActivity.class, start).setup();
        // settle(10000) must report true before the splash's started intent is read.
        assertTrue(AppTestSupport.settle(10000));
        Activity main = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(main instanceof FixNavActivity);

        // This intent is recorded after the main screen launched, so the main screen is what
        // passes the draft on to the editor.
        Intent editor = AppTestSupport.nextStarted();
        assertEquals(TougaoAutoSaveActivity.class.getName(), editor.getComponent().getClassName());
        Activity screen = AppTestSupport.launch(editor).get();
        assertEquals("楼下新开了面包店", ((TextView) screen.findViewById(R.id.et_tougao_content)).getText().toString());
    }
}
