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

    /** Reports that the member called the number shown in an article. */
    public void call(String phone, String articleId, String extra) {
        reportAction("call", articleId + ":" + phone);
    }

    /** Reports that the member opened a link of an article. */
    public void sendLink(String url, String articleId) {
        reportAction("link", articleId + ":" + url);
    }
}
