/*
 * Gives Robolectric tests one harness for the whole app. startServer runs a StubServer and writes
 * its URL into the app's settings, launch and tab build screens, and settle, waitFor and advance
 * drive the main looper and its clock. Screens the app starts are moved from the application
 * shadow into one static FIFO queue that startServer empties, so a test should call startServer
 * before reading nextStarted. visibleTexts and find read only views that are VISIBLE, and signIn
 * and typeCode fill the phone login form as a user would.
 */
package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavController;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: runs the stand-in server, points the app's "server_url"
 * setting at it, starts screens as Android would and reads what they show.
 */
public class AppTestSupport {

    public static StubServer startServer() throws IOException {
        started.clear();
        StubServer server;
        // The seed path is relative to the working directory the tests run in. try-with-resources
        // closes the file once StubServer.start returns.
        try (FileInputStream seed = new FileInputStream("stubs/server-seed.json")) {
            server = StubServer.start(seed);
        }
        // commit writes synchronously, so server_url is in place before the first screen reads the
        // settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", server.getBaseUrl()).commit();
        return server;
    }

    /** The member as the app finds them at its start when they signed in before: their id saved, their record loaded. */
    public static void signedInBefore(String userId) throws IOException {
        com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppSettings().saveUserId(userId);
        com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
    }

    /** Starts the main screen on the clips the server now lists and taps its footer slot: the page that tab shows. */
    @SuppressWarnings("unchecked")
    public static <T extends ActivityPresenter> T tab(int slot) throws Exception {
        // loadAppResource runs before the screen is built, so the footer is made from the clips as
        // the server now holds them, including any PUT made in a test's setUp.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_fix_footer)).getChildAt(slot).performClick();
        // The current page is only reachable through FixNavActivity's private controller field,
        // which is read by reflection. The cast to T is unchecked, so a caller asking for the
        // wrong presenter type fails where it assigns the result.
        java.lang.reflect.Field controller = FixNavActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        return (T) ((FixNavController) controller.get(main)).getCurrentManager();
    }

    /** The More screen, opened from the main screen's side menu (更多). */
    public static Activity moreScreen() throws Exception {
        Activity main = Robolectric.buildActivity(com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity.class).setup().get();
        // The side menu must be opened first so that the 更多 entry is VISIBLE, since find skips
        // views that are not.
        main.findViewById(R.id.btn_open_menu).performClick();
        find(main.getWindow().getDecorView(), "更多").performClick();
        return launch(nextStarted()).get();
    }

    /** The screen the More screen's row shown as name opens. */
    public static Activity moreRow(String name) throws Exception {
        // Each row view is built fresh from the adapter with no convert view. Any row holding a
        // shown text equal to name is clicked, and the screen that click starts is then launched.
        android.widget.ListView rows = moreScreen().findViewById(R.id.dt);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (find(row, name) != null) {
                row.performClick();
            }
        }
        return launch(nextStarted()).get();
    }

    /** Sends a request to the stand-in server and returns its reply body. */
    public static String send(StubServer server, String method, String path, String body) throws IOException {
        // With a null body no output stream is opened, so only the method and path go out. An HTTP
        // error status makes getInputStream throw an IOException instead of returning the body.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        conn.setRequestMethod(method);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is 15000 ms of real time, not looper time. Polling every 20 ms allows about
        // 750 checks, and an interrupt restores the flag and reports false, the same as a timeout.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Lets the screen run, its clock going on 100 ms for each 20 ms of real time given to
     * background work, until it starts another screen or the wait (in the screen's own time) is
     * over. Returns whether a screen was started.
     */
    public static boolean settle(long millis) {
        // Each pass idles the looper, sleeps 20 ms of real time for worker threads, then moves the
        // looper clock 100 ms. settle(10000) makes at most 100 passes, about 2 s of sleeping, and
        // settle(500) makes 5.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            if (anyStarted()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            advance(100);
        }
        // A last check catches a start caused by the final clock step.
        return anyStarted();
    }

    public static void advance(long millis) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due, such as
        // postDelayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Intents already taken from the shadow but not yet handed out. The queue is shared by all
     * callers and emptied only by startServer.
     */
    private static final Deque<Intent> started = new ArrayDeque<>();

    /** The screens started since the last call, oldest first; the shadow hands out the newest first. */
    private static void drainStarted() {
        Deque<Intent> newest = new ArrayDeque<>();
        Intent intent;
        // Example: the app starts A then B, and the shadow returns B then A. push makes newest
        // hold A, B, and addAll appends them in that order behind anything already queued.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            newest.push(intent);
        }
        started.addAll(newest);
    }

    /** The oldest screen the app started and no one has launched yet, or null. */
    public static Intent nextStarted() {
        drainStarted();
        return started.poll();
    }

    private static boolean anyStarted() {
        drainStarted();
        return !started.isEmpty();
    }

    /** Creates, starts and shows the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. setup creates, starts and resumes the screen
        // and makes it visible.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, so a visible child under a gone parent is
        // not listed. Empty texts are skipped, and the order is depth-first with parents before
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown text view with exactly this text under the view, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with the CharSequence, so spans on the text do not
        // matter. The first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Signs in on a phone login form (the login screen or tab page) as a user does: types the
     * number, asks for the code, reads the SMS and types its digits.
     */
    public static void signIn(View form, String phone) {
        ((TextView) form.findViewById(com.dormevio.zhiyue.android.R.id.login_phone)).setText(phone);
        // The toast count is read before the tap, so only a toast shown after it ends the wait.
        // The code is then read from SmsGateway.lastCode for this phone.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        form.findViewById(com.dormevio.zhiyue.android.R.id.login_send_code).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        typeCode(form, com.dormevio.zhiyue.android.sms.SmsGateway.lastCode(phone));
    }

    /** Types a sign-in code into the four code boxes. */
    public static void typeCode(View form, String code) {
        int[] boxes = {com.dormevio.zhiyue.android.R.id.login_code_1, com.dormevio.zhiyue.android.R.id.login_code_2,
                com.dormevio.zhiyue.android.R.id.login_code_3, com.dormevio.zhiyue.android.R.id.login_code_4};
        // code must have at least four characters, one per box, or substring throws. For example,
        // 4821 puts 4, 8, 2 and 1 into boxes 1 to 4.
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) form.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }
}
