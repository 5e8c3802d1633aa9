/*
 * Builds the main screen around FixNavController. onCreate restores the MainHost and opens a
 * pending post draft only on a fresh start. It then picks the footer config from the app's nav
 * style and gives the clips and footer to the controller before the first dispatch. Footer taps
 * return through onItemSwitch, which maps the item type to a page payload and navigates. Lifecycle
 * events, keys, results and state saves are all forwarded to the controller, which must exist
 * before any of them arrive.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.PostDraftLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen with the fixed bottom navigation bar: the footer built from the app's fix
 * clips switches the tab pages that FixNavController runs above it.
 */
public class FixNavActivity extends Activity implements FixNavFooter.FixNavListener, FixNavFooter.ClipSelectListener {

    /** The entry the message center is opened from on this screen. */
    public static final int MESSAGE_CENTER_ENTRY = 1;
    /** Request code of the screens the tab pages open for a result (sign-in before posting). */
    public static final int REQUEST_CODE = 100;

    MainHost mainHost;
    FixNavFooter footer;
    FixNavController controller;
    OverlayView overlayView;
    GuideDialog guideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_nav);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // The controller and the first dispatch below both take this host, so it must be built
        // first.
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, app);
        // Only on a fresh start, so a re-created activity does not open the draft editor a second
        // time.
        if (savedInstanceState == null && mainHost.getDraft() != null) {
            PostDraftLauncher.startPostDraftEditor(this, app, mainHost.getDraft());
        }
        overlayView = new OverlayView(findViewById(R.id.float_view));
        // Nav style 2 gets the full footer config; any other value gets the basic one.
        FixNavFooter.FixNavHost config = app.getNavStyle() == 2 ? new FixNavConfigFull() : new FixNavConfigBasic();
        footer = new FixNavFooter(this, config, this, this);
        ClipMetaList clips = app.getClipManager().getAppClips();
        // The controller gets an empty list, never null, when the clip manager has no clips.
        controller = new FixNavController(this, mainHost, clips != null ? clips : new ArrayList<ClipMeta>(), footer, 0);
        // The first tab index comes from the controller, and the saved state goes with the host.
        controller.dispatch(controller.getFirstTabIndex(), mainHost, savedInstanceState);
        // The footer makes slot 0 current; the host highlights it as the page shown first.
        if (footer.getCurrentItem() != null) {
            footer.checkItem(0);
        }
    }

    /** The first-run guide, while it is up; null otherwise. */
    public GuideDialog getGuideDialog() {
        return guideDialog;
    }

    public OverlayView getFloatView() {
        return overlayView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /**
     * The payload a page is shown with, as it reads it: the feed pages (main, district, nearby)
     * take the clip as their host, the topic page its id, name and sort, the others the clip.
     */
    static Object payloadOf(int index, ClipMeta clip) {
        // Example: index 19 with a clip gives [id, name, sort]; index 0, 13 or 20 with a clip goes
        // through fromClipMeta; any other index, or a null clip, returns the clip as is, possibly
        // null.
        if (index == 19 && clip != null) {
            return Arrays.asList(clip.getId(), clip.getName(), clip.getSort());
        }
        return (index == 0 || index == 13 || index == 20) && clip != null ? MainActivityController.fromClipMeta(clip) : clip;
    }

    @Override
    public void onItemSwitch(int targetType, FixNavFooter.NavItem item, ClipMeta clip, FixNavFooter.SwitchDoneListener callback) {
        // The item's own type picks both the page and its payload.
        controller.navigate(item.getType(), payloadOf(item.getType(), clip));
        // The footer's callback runs only after navigate returns.
        if (callback != null) {
            callback.onSwitchDone();
        }
    }

    @Override
    public void onReselected() {
    }

    /**
     * A clip picked from the collection opens as its type says, as from the side menu: a topic
     * clip on the topic screen, a URL clip in the in-app browser, others on a main screen of their
     * own in the show type of their template.
     */
    @Override
    public void onClipSelected(ClipMeta clip) {
        if (clip.getColumnType() == 37) {
            TopicMainActivity.start(this, clip.getId(), clip.getName(), clip.getSort());
        } else if (clip.getColumnType() == 26) {
            InternalBrowserLauncher.openUrl(this, clip.getUrl(), clip.getName());
        } else {
            MainFrameLauncher.startMainFrame(this, MainActivityController.fromClipMeta(clip));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first, and only keys it does not consume reach the default
        // handling, such as back closing the screen.
        return controller.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including those for REQUEST_CODE, go on to the controller after the default
        // handling.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The host is saved into the same bundle as the controller's state, so onCreate finds both
        // there.
        MainFrameLauncher.saveMainMeta(mainHost, outState);
        controller.onSaveInstanceState(outState);
    }

    /** The view that floats over the page, such as a guide or a reply box. */
    public static class OverlayView {
        final View view;

        OverlayView(View view) {
            this.view = view;
        }

        public boolean isVisible() {
            return view.getVisibility() == View.VISIBLE;
        }

        public boolean isShowing() {
            // Same test as isVisible, so INVISIBLE counts as not showing.
            return isVisible();
        }

        public void setVisible(boolean visible) {
            // Hiding uses GONE, so the view takes no layout space while hidden.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    CuttInputController inputController;
    /**
     * The last raw Y passed to handleTouchY, or 0 before the first call.
     */
    int touchY;

    /** The reply bar for comments answered from the feed rows; made on first use. */
    public CuttInputController getInputController() {
        if (inputController == null) {
            // Attached once and kept, so later calls share the same reply bar.
            inputController = CuttInputController.attach(this);
        }
        return inputController;
    }

    /** Where on the screen (raw Y) the feed was last touched, e.g. the row being answered. */
    public void handleTouchY(int rawY) {
        touchY = rawY;
    }
}
