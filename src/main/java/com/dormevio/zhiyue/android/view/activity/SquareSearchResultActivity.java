/*
 * Shows the results for one keyword. start puts the keyword in the "keyword" extra, and onCreate
 * copies it into the search box and loads the server's search page for it in the web view. The
 * back, clear and close buttons are wired to their listeners.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The results of a square search: the app server's search page for the keyword in a web view.
 */
public class SquareSearchResultActivity extends Activity {

    WebView webView;

    public static void start(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SquareSearchResultActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_search_result);
        String keyword = getIntent().getStringExtra("keyword");
        EditText text = (EditText) findViewById(R.id.search_text);
        text.setText(keyword);
        webView = (WebView) findViewById(R.id.search_result_web);
        findViewById(R.id.search_result_back).setOnClickListener(new SearchResultBackListener(this));
        findViewById(R.id.search_clear).setOnClickListener(new SearchResultClearListener(this, text));
        findViewById(R.id.search_result_close).setOnClickListener(new SearchResultCloseListener(this));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The URL is the server URL from the app settings followed by search?appId=<app
        // id>&q=<keyword>, with the keyword form-encoded in UTF-8, so "a b" is sent as q=a+b.
        try {
            webView.loadUrl(app.getAppSettings().getServerUrl() + "search?appId=" + app.getAppId() + "&q="
                    + URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
