/*
 * Loads the clip's ranking once in a background task and fills a plain string list on the UI
 * thread. The topics list and the adapter's rows are kept in the same order, so a row's position
 * is also the index of its bean when its posts are opened.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of a topic clip ranked by how many posts they have; a row opens the topic's posts.
 */
public class TopicRankingActivity extends Activity {

    String clipId;
    final List<TopicListBean> topics = new ArrayList<TopicListBean>();

    public static void start(Activity activity, String clipId) {
        activity.startActivity(new Intent(activity, TopicRankingActivity.class).putExtra("clipId", clipId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_ranking_page);
        clipId = getIntent().getStringExtra("clipId");
        final ListView listView = (ListView) findViewById(R.id.lv_topic_ranking);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // After a failure the list holds only the load-fail row and topics stays empty, so
            // this check makes that row do nothing when tapped.
            if (position < topics.size()) {
                // The row's position is passed along too, with "ranking" as the source.
                TopicListActivity.start(this, topics.get(position).getSubjectId(), clipId, "ranking", position);
            }
        });
        new AsyncTask<Void, Void, List<TopicListBean>>() {
            @Override
            protected List<TopicListBean> doInBackground(Void... params) {
                try {
                    return ZhiyueApplication.getInstance().getZhiyueModel().topicRanking(clipId);
                } catch (Exception e) {
                    LogUtils.e("TopicRankingActivity", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<TopicListBean> result) {
                if (result == null) {
                    adapter.add(getString(R.string.load_fail));
                    return;
                }
                topics.addAll(result);
                for (int i = 0; i < result.size(); i++) {
                    // Ranks count from 1; a first topic titled Cats with 5 posts shows as "1.
                    // #Cats# 5条动态".
                    adapter.add((i + 1) + ". #" + result.get(i).getTitle() + "# " + result.get(i).getDynamicCount() + "条动态");
                }
            }
        }.execute();
    }
}
