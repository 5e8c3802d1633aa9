package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;

/**
 * The main screen for a headline home page: the home clip's feed under its title.
 */
public class MainFrameActivity extends Activity {

    MainHost mainHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, (ZhiyueApplication) getApplication());
        ((TextView) findViewById(R.id.header_title)).setText(mainHost.getTitle());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MainFrameLauncher.saveMainMeta(mainHost, outState);
    }
}
