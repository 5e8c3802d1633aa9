package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;

/**
 * The main screen with the fixed bottom navigation bar: the footer built from the app's fix
 * clips switches the page above it.
 */
public class FixNavActivity extends Activity implements FixNavFooter.FixNavListener, FixNavFooter.ClipSelectListener {

    /** The entry the message center is opened from on this screen. */
    public static final int MESSAGE_CENTER_ENTRY = 1;
    /** Request code of the screens the tab pages open for a result (sign-in before posting). */
    public static final int REQUEST_CODE = 100;

    MainHost mainHost;
    FixNavFooter footer;
    OverlayView overlayView;
    GuideDialog guideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_nav);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, app);
        overlayView = new OverlayView(findViewById(R.id.float_view));
        FixNavFooter.FixNavHost config = app.getNavStyle() == 2 ? new FixNavConfigFull() : new FixNavConfigBasic();
        footer = new FixNavFooter(this, config, this, this);
        // The footer makes slot 0 current; the host highlights it as the page shown first.
        if (footer.getCurrentItem() != null) {
            footer.checkItem(0);
        }
        showPage(mainHost.getTitle());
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

    void showPage(String title) {
        ((TextView) findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void onItemSwitch(int targetType, FixNavFooter.NavItem item, ClipMeta clip, FixNavFooter.SwitchDoneListener callback) {
        showPage(clip != null ? clip.getName() : getString(item.textRes));
        if (callback != null) {
            callback.onSwitchDone();
        }
    }

    @Override
    public void onReselected() {
    }

    @Override
    public void onClipSelected(ClipMeta clip) {
        showPage(clip.getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MainFrameLauncher.saveMainMeta(mainHost, outState);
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
            return isVisible();
        }

        public void setVisible(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
