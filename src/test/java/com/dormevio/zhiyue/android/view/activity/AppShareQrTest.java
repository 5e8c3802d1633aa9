/*
 * Follows a footer tap through two screens. setUp turns clip 2003 into a share-app clip on the
 * StubServer. The test then builds FixNavActivity, taps the 分享 item, launches the AppShareActivity
 * it starts and taps that screen's 应用二维码 row, expecting ImageViewerActivity. find and tap here
 * work on raw views, and screens are launched from the queue that AppTestSupport.nextStarted
 * keeps.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.ImageViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The footer's share-app item lists the ways to share the app; its QR row shows the app's QR code. */
@RunWith(RobolectricTestRunner.class)
public class AppShareQrTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The footer's third clip is the app's share-app item.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"name\":\"分享\",\"columnType\":20,\"htext\":\"分享\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike AppTestSupport.find, this version looks at views whatever their visibility and
     * returns the first match depth-first.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text view that was found is often not clickable itself, so the walk climbs to the
     * nearest ancestor with a click listener. Such an ancestor must exist above it.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void theQrRowShowsTheAppsQrCode() throws Exception {
        // Loads the app resource first so the footer is built from the clips as they stand after
        // the PUT.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        tap(find(main.findViewById(R.id.nav_fix_footer), "分享"));
        // nextStarted is read right after the tap with no settle, so the start must happen inside
        // the click.
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(AppShareActivity.class.getName(), intent.getComponent().getClassName());
        Activity share = AppTestSupport.launch(intent).get();
        // The row is polled for rather than looked up once, so it may appear after setup returns.
        assertTrue(AppTestSupport.waitFor(() -> find(share.getWindow().getDecorView(), "应用二维码") != null));

        tap(find(share.getWindow().getDecorView(), "应用二维码"));
        intent = AppTestSupport.nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        Activity viewer = AppTestSupport.launch(intent).get();
        assertTrue(AppTestSupport.visibleTexts(viewer).contains("应用二维码"));
    }
}
