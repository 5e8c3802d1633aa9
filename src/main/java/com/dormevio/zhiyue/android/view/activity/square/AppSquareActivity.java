/*
 * Opens a screen with the menu layout, titles it as the app square, and fills it through
 * ClipMenuAdapter as a three-column grid with the legacy drawable and color configs.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.layout.grid.SplitItemSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.layout.style.LegacySplitDrawableConfig;
import com.dormevio.zhiyue.android.view.navigation.layout.style.SplitColorConfig;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipMenuAdapter;

/**
 * The app square: the apps of a multi-app build.
 */
public class AppSquareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the title lookup, which would find no view otherwise. The
        // column count 3 goes to both the adapter and the size calculator, and the two must agree.
        setContentView(R.layout.menu_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.app_square_title);
        // The app square shows the clips as three-across tiles.
        ClipMenuAdapter.show(this, 3, SplitItemSizeCalculator.create(this, 3), LegacySplitDrawableConfig.getDrawableConfig(),
                SplitColorConfig.getColorConfig());
    }
}
