package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The posts of one topic, opened from the topic page at a position.
 */
public class TopicListActivity extends Activity {

    ZhiyueModel zhiyueModel;
    String clipId;
    String subjectId;
    String from;
    int position;
    String nextCursor = "0";
    String inform = "";
    int size = 20;
    LoadMoreListView listView;
    BaseListAdapter<MixFeedItemBvo> feedAdapter;
    View headerLeftButton;
    View headerRightButton;
    View errorView;
    View emptyView;

    public static void start(Context context, String subjectId, String clipId, String from, int position) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("from", from);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_list_page);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        subjectId = getIntent().getStringExtra("subjectId");
        clipId = getIntent().getStringExtra("clipId");
        from = getIntent().getStringExtra("from");
        position = getIntent().getIntExtra("position", 0);
        headerLeftButton = findViewById(R.id.tv_text_left);
        headerRightButton = findViewById(R.id.btn_header_right_0);
        listView = (LoadMoreListView) findViewById(R.id.lmlv_atm);
        errorView = View.inflate(this, R.layout.topic_list_notice, null);
        ((TextView) errorView).setText(R.string.load_fail);
        emptyView = View.inflate(this, R.layout.topic_list_notice, null);
        ((TextView) emptyView).setText(R.string.list_empty);
    }

    View getErrorView() {
        return errorView;
    }
}
