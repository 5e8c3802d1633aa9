/*
 * Holds a navigation page's host, activity, launcher, controller and chat helper. load only calls
 * the navigation controller's refresh, so each call starts that controller's own reload.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingHelper;
import com.dormevio.zhiyue.android.view.navigation.NavigationController;

/**
 * Loads what a navigation page shows for its main item: the page is asked to refresh, which loads
 * its data from the server.
 */
public class MainNavLoader {

    final MainHost navMeta;
    final Activity activity;
    final ClipLauncher launcher;
    final NavigationController controller;
    final ChattingHelper chattingHelper;

    public MainNavLoader(MainHost navMeta, Activity activity, ClipLauncher launcher, NavigationController controller,
            ChattingHelper chattingHelper) {
        this.navMeta = navMeta;
        this.activity = activity;
        this.launcher = launcher;
        this.controller = controller;
        this.chattingHelper = chattingHelper;
    }

    public void load() {
        controller.refresh();
    }
}
