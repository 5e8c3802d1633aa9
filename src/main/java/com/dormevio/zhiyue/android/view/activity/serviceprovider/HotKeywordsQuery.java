/*
 * Fetches hot search keywords as an ActionHelper query. The result list is stored in the
 * QueryResult for a callback to read.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class HotKeywordsQuery extends ActionHelper<List<String>> {
    final ServiceSearchActivity activity;

    HotKeywordsQuery(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(ActionHelper<List<String>>.QueryResult q) throws Exception {
        // The app id comes from the application singleton, and an empty string is passed as the
        // second argument.
        q.result = this.activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), "");
    }
}
