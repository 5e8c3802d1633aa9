/*
 * Runs the model's activity query through ActionHelper: its query fills the result, and its
 * callback then turns each returned detail into its title. The titles go into a new ArrayAdapter
 * with the platform's one-line item layout, replacing whatever the list showed before.
 */
package com.dormevio.zhiyue.android.task;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a user's activities of a type ("all" for every type) from the server and lists their
 * titles in the list view.
 */
public class UserActivitiesTask {

    final Activity activity;
    final ListView listView;
    final String userId;
    final String type;
    final User user;

    public UserActivitiesTask(Activity activity, View listView, String userId, String type, User user) {
        this.activity = activity;
        // The view passed in must be a ListView, or this cast throws here, at construction.
        this.listView = (ListView) listView;
        this.userId = userId;
        this.type = type;
        this.user = user;
    }

    public void load(boolean refresh) {
        new ActionHelper<List<VoArticleDetail>>() {
            @Override
            protected void query(Result result) throws Exception {
                // Reaches the model through the activity's application, which must be a
                // ZhiyueApplication for the cast to hold.
                result.result = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel()
                        .loadUserActivities(userId, type);
            }
        }.setCallback(new ActionHelper.ActionCallback<List<VoArticleDetail>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<VoArticleDetail> items, int tag) {
                List<String> titles = new ArrayList<String>();
                // A null items gives an empty adapter. The exception argument is not read, so a
                // failure that leaves items null just clears the list.
                if (items != null) {
                    for (VoArticleDetail item : items) {
                        titles.add(item.getTitle());
                    }
                }
                listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
            }
        }).execute();
    }
}
