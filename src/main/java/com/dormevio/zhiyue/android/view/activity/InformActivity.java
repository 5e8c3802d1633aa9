/*
 * start puts the target id and type into the intent. onCreate reads them back, and a tap on submit
 * posts the report action on AsyncTask's background executor, shows a toast and finishes the
 * screen without waiting for the post.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Report screen: on confirm the report of the item goes to the app's server as the user's
 * action ("inform" + type, type 2 = a comment).
 */
public class InformActivity extends Activity {

    public static void start(Activity activity, String targetId, int type) {
        Intent intent = new Intent(activity, InformActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inform);
        final String targetId = getIntent().getStringExtra("targetId");
        // A missing type extra reads as 0, which gives the action "inform0".
        final int type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.inform_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Neither the return value nor any failure of postAction is observed here.
                        ZhiyueApplication.getInstance().getZhiyueModel().postAction("inform" + type, targetId);
                    }
                });
                // The toast and finish happen at once, before the background post has completed.
                ToastUtils.show(InformActivity.this, R.string.inform_sent);
                finish();
            }
        });
    }
}
