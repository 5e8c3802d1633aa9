/*
 * Shows the titles of one tabloid's items and opens the tapped item's article. start puts the
 * tabloid id, title and feed flag into the intent. onCreate sets the header title, then loads up
 * to 20 items through an ActionHelper: its query builds the request path, and its callback fills
 * the list and wires taps. The callback's items list and the adapter's titles are in the same
 * order, so a tapped position indexes both.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemBvo;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A tabloid's list of items, under its title; an item opens its tabloid article.
 */
public class TabloidListActivity extends Activity {

    /** fromFeed: opened from a feed row. */
    public static void start(Activity activity, String tabloidId, String title, boolean fromFeed) {
        // onCreate reads "title" and "tabloid_id" under these exact keys; renaming a key on only
        // one side leaves that value null.
        Intent intent = new Intent(activity, TabloidListActivity.class);
        intent.putExtra("tabloid_id", tabloidId);
        intent.putExtra("title", title);
        intent.putExtra("from_feed", fromFeed);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabloid_list);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        final String tabloidId = getIntent().getStringExtra("tabloid_id");
        final ListView list = (ListView) findViewById(R.id.list_tabloid_items);
        new ActionHelper<List<TabloidItemBvo>>() {
            @Override
            protected void query(Result result) throws Exception {
                // The id is URL-encoded so characters such as & or spaces cannot break the query
                // string: an id of "a&b" is sent as "a%26b". Only one page of 20 is fetched, and
                // there is no paging here.
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().loadPage("tabloidItems?limit=20&tabloidId="
                        + java.net.URLEncoder.encode(tabloidId, "UTF-8"), TabloidItemBvo.class).items;
            }
        }.setCallback(new ActionHelper.ActionCallback<List<TabloidItemBvo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, final List<TabloidItemBvo> items, int tag) {
                // A null list means the load failed, so the exception goes to the error toast and
                // the list stays empty.
                if (items == null) {
                    ToastUtils.showError(TabloidListActivity.this, e);
                    return;
                }
                List<String> titles = new ArrayList<String>();
                for (TabloidItemBvo item : items) {
                    titles.add(item.getTitle());
                }
                list.setAdapter(new ArrayAdapter<String>(TabloidListActivity.this,
                        android.R.layout.simple_list_item_1, titles));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // items is the final list captured by the callback, in the same order as
                        // titles, so position 0 is the first title shown.
                        TabloidItemBvo item = items.get(position);
                        new ArticleOpener(TabloidListActivity.this).openTabloidArticle(item.getId(), item.getArticleId());
                    }
                });
            }
        }).execute();
    }
}
