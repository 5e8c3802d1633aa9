/*
 * Hosts a topic main fragment on a screen of its own. onCreate packs clipId, title and sort, in
 * that order, into one list that both inflateStub and showData receive, then makes the fragment
 * visible. Activity results, pause and destroy are passed on to the fragment, so it follows the
 * activity's lifecycle.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * A topic clip's home page on a screen of its own (opened from a clip item): the topic page with
 * a close button.
 */
public class TopicMainActivity extends Activity {

    TopicMainFragment fragment;

    public static void start(Context context, String clipId, String title, String sort) {
        Intent intent = new Intent(context, TopicMainActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("title", title);
        intent.putExtra("sort", sort);
        // Android needs a new task to start an activity from a context that is not an activity,
        // and refuses the start without this flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_main_activity);
        List<String> args = Arrays.asList(getIntent().getStringExtra("clipId"), getIntent().getStringExtra("title"),
                getIntent().getStringExtra("sort"));
        // The fragment is constructed directly over the frame view, so the forwarding methods
        // below are the only lifecycle calls it gets.
        fragment = new TopicMainFragment(this, findViewById(R.id.main_frame_topic));
        fragment.inflateStub(savedInstanceState, args);
        findViewById(R.id.tv_text_left).setOnClickListener(new TopicMainCloseListener(this));
        fragment.showData(args, false);
        fragment.setVisible(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragment.onPause();
    }

    @Override
    protected void onDestroy() {
        // The fragment cleans up before super runs, while the activity is still fully alive.
        fragment.onDestroy();
        super.onDestroy();
    }

    CuttInputController inputController;
    int touchY;

    /** The reply bar for comments answered from the feed rows; made on first use. */
    public CuttInputController getInputController() {
        if (inputController == null) {
            inputController = CuttInputController.attach(this);
        }
        return inputController;
    }

    /** Where on the screen (raw Y) the feed was last touched, e.g. the row being answered. */
    public void handleTouchY(int rawY) {
        touchY = rawY;
    }
}
