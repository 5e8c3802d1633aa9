/*
 * Shows one topic's posts in a paging list. onCreate reads the topic, clip, source and position
 * from the intent, builds two notice views, wires up the header buttons and creates the feed
 * adapter. The adapter's refresh and load-more callbacks both go through load. load resets the
 * cursor and inform for a refresh, then hands off to a loader task whose callback receives the
 * same refresh flag. The reply bar and the last touch Y are kept here for the feed rows to use.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.widget.CuttInputController;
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
import com.dormevio.zhiyue.android.view.commen.FeedViewBuilder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

import java.util.List;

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

    /**
     * All four values travel as extras and are read back in onCreate; a missing position reads as
     * 0.
     */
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
        // The root of the notice layout must be a TextView, because both notice views are cast to
        // one to set their text.
        errorView = View.inflate(this, R.layout.topic_list_notice, null);
        ((TextView) errorView).setText(R.string.load_fail);
        emptyView = View.inflate(this, R.layout.topic_list_notice, null);
        ((TextView) emptyView).setText(R.string.list_empty);
        headerLeftButton.setOnClickListener(v -> finish());
        headerRightButton.setOnClickListener(v -> SubjectPostActivity.start(this, subjectId, null, clipId, true, 111, false));
        // listView must be found before this line, because the adapter's constructor reads the
        // field; in the other order it would receive null.
        feedAdapter = new FeedAdapter();
        // onCreate calls no load itself; pages arrive only through the callback's onRefresh and
        // onLoadMore below.
        feedAdapter.setRefreshing();
    }

    /** Loads the first page again (callback for a refresh) or the next page (for an append). */
    void load(boolean isRefresh) {
        // A refresh drops the cursor and inform, so the loader asks for the first page again. An
        // append keeps them and goes on from where the last page ended.
        if (isRefresh) {
            nextCursor = "0";
            inform = "";
        }
        // The callback is given the same flag that decided whether to reset above.
        new TopicListLoader(this).setCallback(new TopicListCallback(this, isRefresh)).execute();
    }

    /** The topic's posts, each row built as the feed builds it; a pull or the list's end loads. */
    class FeedAdapter extends BaseListAdapter<MixFeedItemBvo> {

        FeedAdapter() {
            super(TopicListActivity.this, TopicListActivity.this.listView, null,
                    (view, item, position) -> new FeedViewBuilder(TopicListActivity.this).bind(view, (MixFeedItemBvo) item,
                            position, null),
                    new BaseListAdapter.ListAdapterCallback() {
                        @Override
                        public void onRefresh(boolean refreshAll) {
                            load(true);
                        }

                        @Override
                        public void onLoadMore(List<Object> items) {
                            load(false);
                        }
                    });
        }

        @Override
        protected int getItemLayoutId(Object item) {
            // The true flag is the same one the topic feed adapter passes, so both screens choose
            // the same layouts. Unlike that adapter, this one gives null items no special layout.
            return FeedViewBuilder.getLayoutId((MixFeedItemBvo) item, true);
        }

        @Override
        public ViewHolderAdapter.ViewHolder createViewHolder(View view, int layoutId) {
            return new FeedViewBuilder(TopicListActivity.this).createViewHolder(view, layoutId);
        }
    }

    View getErrorView() {
        return errorView;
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
