/*
 * Hands a share record to the model through an ActionHelper subclass. Its query runs the model
 * call and stores the answer in result.result, and the helper is executed with the given callback.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Records a share of an article on the server, off the UI thread.
 */
public class ShareRecordTask {

    final ZhiyueModel model;

    public ShareRecordTask(ZhiyueModel model) {
        this.model = model;
    }

    public void submitShare(final String articleId, final String itemId, final String target, final String targetId,
            final String extra, final int type, ActionHelper.ActionCallback callback) {
        // A new helper is built on every call, so submitShare can be called repeatedly on one
        // instance.
        new ActionHelper<ActionMessage>() {
            @Override
            protected void query(ActionResult result) throws Exception {
                result.result = model.recordShare(articleId, target, targetId, type);
            }
        }.setCallback(callback).execute();
    }
}
