/*
 * Shows, in a plain one-line list, the names ZhiyueModel.loadAgreeUserNames returns for a target
 * id, then scrolls to a given row. start packs the target id and row into the Intent, and onCreate
 * reads them back. onCreate then loads the names off the UI thread and either fills the list or
 * shows the error as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

/**
 * The names of the users who liked an article or comment, from the given position on.
 */
public class ArticleAgreeUsersActivity extends Activity {

    /**
     * Both extras are read by onCreate under these same keys, so renaming a key means changing
     * both places.
     */
    public static void start(Activity activity, String targetId, int position) {
        Intent intent = new Intent(activity, ArticleAgreeUsersActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agree_users);
        final String targetId = getIntent().getStringExtra("targetId");
        // With no position extra, the list starts at its first row.
        final int position = getIntent().getIntExtra("position", 0);
        final ListView list = (ListView) findViewById(R.id.agree_users);
        new AsyncTask<Void, Void, List<String>>() {
            Exception error;

            @Override
            protected List<String> doInBackground(Void... params) {
                try {
                    return ZhiyueApplication.getInstance().getZhiyueModel().loadAgreeUserNames(targetId);
                } catch (Exception e) {
                    // The failure is kept for onPostExecute, which runs on the UI thread after
                    // this returns; the null result tells it to show the toast instead of a list.
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<String> names) {
                if (names == null) {
                    ToastUtils.showError(ArticleAgreeUsersActivity.this, error);
                    return;
                }
                list.setAdapter(new ArrayAdapter<>(ArticleAgreeUsersActivity.this, android.R.layout.simple_list_item_1, names));
                // Must follow setAdapter so it applies to the new rows; position 7, for example,
                // brings the eighth name into view.
                list.setSelection(position);
            }
        }.execute();
    }
}
