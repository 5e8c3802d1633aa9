/*
 * Sets up a main screen that lists the app's clips in one column. It restores the MainHost, shows
 * its title in the header, and hands the grid to ClipMenuAdapter in the nav-grid style.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.navigation.layout.model.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.layout.style.NavGridColorConfig;
import com.dormevio.zhiyue.android.view.navigation.layout.style.NavGridDrawableConfig;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipMenuAdapter;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

/**
 * The main screen with a vertical menu of the app's clips.
 */
public class VerticalMenuActivity extends Activity {

    MainHost mainHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_screen);
        // The saved state goes to restoreMainMeta, which gives the MainHost whose title heads the
        // screen; the content view is set first because the header lookup needs it.
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, (ZhiyueApplication) getApplication());
        ((TextView) findViewById(R.id.header_title)).setText(mainHost.getTitle());
        // One entry a row, each a list row high.
        ClipMenuAdapter.show(this, 1, new ItemSize(getResources().getDisplayMetrics().widthPixels, DensityUtils.dip2px(this, 56)),
                NavGridDrawableConfig.getDrawableConfig(), NavGridColorConfig.getColorConfig());
    }
}
