/*
 * Shows a plain screen whose header title is the starting intent's "title" string extra.
 * WinnerListListener is declared here for code that hands the screen a list of grab-event winners.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The forum's newer article screen; its creator header shows no contact rows.
 */
public class ArticleForumNewActivity extends Activity {

    /** Shown the winners of the article's grab event. */
    public interface WinnerListListener {
        void setList(java.util.List<com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta> winners);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the header_title TextView that is looked up just below. With no
        // "title" extra, the header shows no text.
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
    }
}
