/*
 * Adapts ActionHelper to a simpler two-method callback. The helper's query calls loadUserById, and
 * its ActionCallback forwards onBegin and handle to the given LoadCallback.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Loads a member by id off the UI thread and hands the member to a callback.
 */
public class UserLoader {

    public interface LoadCallback {
        void onBeginLoad();

        void handle(Exception e, User meta);
    }

    final ZhiyueModel model;

    public UserLoader(ZhiyueModel model) {
        this.model = model;
    }

    public void load(final String userId, final LoadCallback callback) {
        // A new helper is built per call, so load can run several times on one loader.
        new ActionHelper<User>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = model.loadUserById(userId);
            }
        }.setCallback(new ActionHelper.ActionCallback<User>() {
            @Override
            public void onBegin() {
                callback.onBeginLoad();
            }

            @Override
            public void handle(Exception e, User user, int tag) {
                // The integer tag that ActionHelper supplies is not passed on.
                callback.handle(e, user);
            }
        }).execute();
    }
}
