/*
 * Rebuilds the screen's MainHost from the activity and its saved state. It then forwards each
 * lifecycle step, activity result, focus change, key press and state save to a single
 * MainActivityController.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.PostDraftLauncher;

/**
 * The main screen for a headline home page: the home clip's feed under its title, driven by a
 * MainActivityController on the whole screen.
 */
public class MainFrameActivity extends Activity {

    MainHost mainHost;
    MainActivityController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_frame);
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, (ZhiyueApplication) getApplication());
        // Only a fresh start opens the draft editor; after a restore, savedInstanceState is
        // non-null, so a rotation or process restart does not reopen the draft.
        if (savedInstanceState == null && mainHost.getDraft() != null) {
            PostDraftLauncher.startPostDraftEditor(this, (ZhiyueApplication) getApplication(), mainHost.getDraft());
        }
        // mainHost is restored before the controller is built, because inflateStub receives it
        // together with the saved state.
        controller = new MainActivityController(this);
        controller.inflateStub(savedInstanceState, mainHost);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showData resumes the sub page, so it waits for a clip type that has one.
        if (controller.getSubPage() != null)
            controller.showData(null, false);
        // onShow runs on every resume, whether or not a sub page exists.
        controller.onShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onDestroy() {
        // The controller is torn down before super.onDestroy, while the activity is still whole.
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        controller.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first. When it returns true, the platform's default
        // handling, such as finishing on back, is skipped.
        return controller.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller's state is added after the platform has saved its own, into the same
        // bundle that onCreate receives later.
        controller.onSaveInstanceState(outState);
    }
}
