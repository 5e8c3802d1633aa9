/*
 * Walks the app from SplashActivity onward under Robolectric with a StubServer started first. Each
 * screen is printed by class name and visible texts, and the loop keeps launching whatever screens
 * get started until a whole settle period passes with none. The server is stopped in finally even
 * if a launch throws.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host: launches the launcher under Robolectric with the stand-in server
 * running and prints what each screen shows, from the splash to the main screen. The README's
 * start command runs it; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(screen);
            // settle returns false once 10000 ms of looper time pass with no new start, which ends
            // the walk. The inner loop launches every queued intent oldest first, including ones
            // started while an earlier screen was being set up.
            while (AppTestSupport.settle(10000)) {
                Intent next;
                while ((next = AppTestSupport.nextStarted()) != null) {
                    screen = AppTestSupport.launch(next).get();
                    // An always-true condition makes waitFor idle the main looper exactly once, so
                    // work posted during setup shows before printing.
                    AppTestSupport.waitFor(() -> true);
                    print(screen);
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : AppTestSupport.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
