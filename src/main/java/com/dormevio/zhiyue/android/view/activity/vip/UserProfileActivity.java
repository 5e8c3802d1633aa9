package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * A member's profile page: the member's name, loaded from the server.
 */
public class UserProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        final String userId = getIntent().getStringExtra(UserProfileLauncher.EXTRA_USER_ID);
        final TextView title = (TextView) findViewById(R.id.header_title);
        new ActionHelper<User>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = ((ZhiyueApplication) getApplication()).getModel().loadUserById(userId);
            }
        }.setCallback(new ActionHelper.ActionCallback<User>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, User user, int tag) {
                title.setText(user != null ? user.getName() : getString(R.string.load_fail));
            }
        }).execute();
    }
}
