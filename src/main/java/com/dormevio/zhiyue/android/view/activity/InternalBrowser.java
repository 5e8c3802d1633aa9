/*
 * Reads the address and title from its launch intent through InternalBrowserLauncher, sets the
 * header text, and loads the address in the layout's WebView.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;

/**
 * The in-app browser: a page under its title.
 */
public class InternalBrowser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internal_browser);
        String url = InternalBrowserLauncher.getUrl(getIntent());
        String title = InternalBrowserLauncher.getTitle(getIntent());
        TextView header = (TextView) findViewById(R.id.header_title);
        // The address is shown in place of the title when the title is null or the intent turns
        // off the header title.
        header.setText(title != null && InternalBrowserLauncher.isEnableHeaderTitle(getIntent()) ? title : url);
        ((WebView) findViewById(R.id.web_view)).loadUrl(url);
    }
}
