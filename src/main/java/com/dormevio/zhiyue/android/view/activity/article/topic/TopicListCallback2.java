/*
 * Turns a hot topic list result into the hot topic row. On an error or an empty list the row is
 * hidden. Otherwise it creates one clickable chip per topic, up to ten, and records each chip in
 * hotTopicViews by subject id. It also wires the more-topics control.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.HashMap;
import java.util.List;

class TopicListCallback2 implements ActionHelper.ActionCallback {
    final SubjectPostActivity activity;

    TopicListCallback2(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        showHotTopics(e, (TopicListBeans) result, status);
    }

    public void showHotTopics(Exception e, TopicListBeans result, int status) {
        // Results that arrive once the activity is finishing are dropped, so no views are touched.
        if (this.activity != null && !this.activity.isFinishing()) {
            if (e != null || result == null) {
                this.activity.hotTopicLayout.setVisibility(View.GONE);
                return;
            }
            List<TopicListBean> beanList = result.getItems();
            if (beanList == null || beanList.size() <= 0) {
                this.activity.hotTopicLayout.setVisibility(View.GONE);
                return;
            }
            int topicsSize = beanList.size();
            // The map is reused when present and otherwise created with the list's size as its
            // capacity.
            if (this.activity.hotTopicViews != null) {
                this.activity.hotTopicViews.clear();
            } else {
                this.activity.hotTopicViews = new HashMap(topicsSize);
            }
            this.activity.hotTopicLayout.setVisibility(View.VISIBLE);
            // At most ten chips are shown, so 20 returned items still give 10 chips.
            for (int i = 0; i < 10 && i < topicsSize; i++) {
                TopicListBean topicItem = (TopicListBean) beanList.get(i);
                TextView textView = new TextView(this.activity);
                textView.setText("#" + topicItem.getTitle() + "#");
                // Horizontal padding is 10 density units and vertical padding is 5.
                textView.setPadding(this.activity.density * 10, this.activity.density * 5, this.activity.density * 10, this.activity.density * 5);
                textView.setBackgroundResource(R.drawable.shape_hot_topic);
                textView.setOnClickListener(new TopicItemClickListener(this, textView, topicItem));
                // Keyed by subject id. Two topics with the same id leave only the later chip in
                // the map, but both are added to the container.
                this.activity.hotTopicViews.put(topicItem.getSubjectId(), textView);
                this.activity.hotTopicContainer.addView(textView);
            }
            this.activity.findViewById(R.id.tv_aps_more).setOnClickListener(new MoreTopicsClickListener(this));
        }
    }
}
