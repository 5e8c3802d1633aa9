/*
 * On any broadcast it is registered for, reloads the controller's current sub page; when there is
 * no sub page, the broadcast is dropped.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears "post.intent.action.UiUpdateService" (a post finished uploading) for show type 7 and
 * reloads the current sub page.
 */
class MainReceiver extends BroadcastReceiver {

    final MainActivityController controller;

    MainReceiver(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainSubPage subPage = controller.getSubPage();
        if (subPage != null) {
            // Whatever flag is passed, refresh starts a new FeedLoader load.
            subPage.refresh(false);
        }
    }
}
