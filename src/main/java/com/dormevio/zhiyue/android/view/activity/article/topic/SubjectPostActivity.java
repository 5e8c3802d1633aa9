package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The screen for posting to a topic clip (or a topic of it).
 */
public class SubjectPostActivity extends Activity {

    String clipId;
    String subjectId;

    /** Opens the post screen for a result under the request code. */
    public static void start(Activity activity, String subjectId, String title, String clipId, boolean showTopics,
            int requestCode, boolean fromDraft) {
        Intent intent = new Intent(activity, SubjectPostActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("title", title);
        intent.putExtra("clipId", clipId);
        intent.putExtra("showTopics", showTopics);
        intent.putExtra("fromDraft", fromDraft);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_post_page);
        clipId = getIntent().getStringExtra("clipId");
        subjectId = getIntent().getStringExtra("subjectId");
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView) findViewById(R.id.header_title)).setText(title);
        }
    }
}
