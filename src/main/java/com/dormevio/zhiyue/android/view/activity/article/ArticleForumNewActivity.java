package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * The forum's newer article screen; its creator header shows no contact rows.
 */
public class ArticleForumNewActivity extends Activity {

    /** Told of the grab winners that come with a page of comments. */
    public interface WinnerListListener {
        void setList(List<GrabWinnerMeta> winners);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
    }
}
