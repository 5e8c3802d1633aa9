/*
 * A screen that lists the names of the users the signed-in user has blocked. A worker thread
 * fetches them from the model, then the list and its empty notice are set on the UI thread.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members the user has blocked, loaded from the server; an empty list says so.
 */
public class BlockListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.block_list_title);
        new Thread() {
            @Override
            public void run() {
                final List<String> names = new ArrayList<>();
                // A failed fetch is logged and the names gathered so far are shown, so an error
                // looks the same as an empty or partial list.
                try {
                    for (User user : ZhiyueApplication.getInstance().getZhiyueModel().getBlockedUsers()) {
                        names.add(user.getName());
                    }
                } catch (Exception e) {
                    LogUtils.e("BlockListActivity", e);
                }
                // Views are touched only through runOnUiThread, because this code runs on the
                // worker thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        ((ListView) findViewById(R.id.block_list)).setAdapter(new ArrayAdapter<>(BlockListActivity.this,
                                android.R.layout.simple_list_item_1, names));
                        // The empty notice shows exactly when no name was gathered, whether
                        // because there are no blocks or because the fetch failed.
                        findViewById(R.id.block_list_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }.start();
    }
}
