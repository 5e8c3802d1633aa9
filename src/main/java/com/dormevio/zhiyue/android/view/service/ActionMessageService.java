package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Reports the member's actions to the app's server.
 */
public class ActionMessageService {

    final ZhiyueApplication app;

    public ActionMessageService(ZhiyueApplication app) {
        this.app = app;
    }

    /** Reports that the app's clip collection was opened. */
    public void execute() {
        new Thread() {
            public void run() {
                app.getZhiyueModel().postAction("collection", null);
            }
        }.start();
    }

    /** Reports an action of the given type code on an item. */
    public void reportAction(final String type, final String targetId) {
        new Thread() {
            public void run() {
                app.getZhiyueModel().postAction(type, targetId);
            }
        }.start();
    }
}
