/*
 * Builds the grid menu screen. It sets the layout, restores the main host from the saved state and
 * the application, shows the host's title in the header, and hands the grid size, drawable and
 * color settings to ClipMenuAdapter.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.layout.grid.GridSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.layout.style.NavGridColorConfig;
import com.dormevio.zhiyue.android.view.navigation.layout.style.NavGridDrawableConfig;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipMenuAdapter;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

/**
 * The main screen with a grid menu of the app's clips.
 */
public class GridMenuActivity extends Activity {

    MainHost mainHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_screen);
        // The layout must be set before this, since the next line looks up the header view, and
        // mainHost must be non-null for its title to be read.
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, (ZhiyueApplication) getApplication());
        ((TextView) findViewById(R.id.header_title)).setText(mainHost.getTitle());
        ClipMenuAdapter.show(this, 2, GridSizeCalculator.create(this), NavGridDrawableConfig.getDrawableConfig(),
                NavGridColorConfig.getColorConfig());
    }
}
