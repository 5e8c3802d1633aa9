package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

/**
 * The app square: the apps of a multi-app build.
 */
public class AppSquareActivity extends Activity {

    MainHost mainHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, (ZhiyueApplication) getApplication());
        ((TextView) findViewById(R.id.header_title)).setText(mainHost.getTitle());
    }
}
