/*
 * Shows another user's page. The user id comes from the intent, two buttons open that user's posts
 * and topic posts, and UserLoadTask fetches the user while a loading view is up. The task's
 * callback and progress listener are both given this activity, and showUserInfo is where a loaded
 * user's name is written into the header title and the page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.task.UserActivitiesTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.ErrorViewHelper;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

/**
 * Another user's info page (extra "userId"): their name and their activities; a blacklisted
 * user's page shows nothing.
 */
public class OtherUserInfoActivity extends ZhiyueActivity {

    String userId;
    View headerView;
    View activitiesView;
    ErrorViewHelper loadingView;
    UserActivitiesTask activitiesTask;
    boolean blocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_info);
        userId = getIntent().getStringExtra("userId");
        headerView = findViewById(R.id.header);
        activitiesView = findViewById(R.id.user_activities);
        findViewById(R.id.btn_header_back).setOnClickListener(new BackClickListener(this));
        // Both buttons pass on the same user id the page was opened with.
        findViewById(R.id.user_info_posts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherProfilePostsActivity.start(OtherUserInfoActivity.this, userId);
            }
        });
        findViewById(R.id.user_info_subjects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherProfileSubjectsActivity.start(OtherUserInfoActivity.this, userId);
            }
        });
        // The retry listener is given this activity, so a retry after a failed load can reach it.
        loadingView = new ErrorViewHelper((TextView) findViewById(R.id.user_info_loading), new UserInfoRetryListener(this));
        loadUserInfo();
    }

    void loadUserInfo() {
        // The loading view goes up first, so a second call, such as a retry, shows it again before
        // the new request starts.
        loadingView.setStatus(View.VISIBLE, true);
        // The model is read from the application on every call instead of being kept in a field.
        new UserLoadTask(((ZhiyueApplication) getApplication()).getZhiyueModel(), userId)
                .setCallback(new UserInfoLoadCallback(this))
                .setProgressListener(new UserInfoProgressListener(this))
                .execute();
    }

    void showUserInfo(User user) {
        ((TextView) findViewById(R.id.tv_real_header_title)).setText(user.getName());
        ((TextView) findViewById(R.id.user_info_name)).setText(user.getName());
    }
}
