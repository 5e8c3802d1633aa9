/*
 * Wraps the model's nearby-provider query in an ActionHelper so that it runs in the background.
 * The query's return value becomes the helper's result, and the given callback receives it. A
 * refresh is the same load with first set to true.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Loads the providers near the member off the UI thread, in the order and for the categories
 * asked, and hands them to a callback.
 */
public class ServiceProviderAction {

    /**
     * Supplies the model and the app id that go with every query.
     */
    final ZhiyueApplication application;

    public ServiceProviderAction(ZhiyueApplication application) {
        this.application = application;
    }

    /** The first page (first) or the providers so far with the next page added. */
    public void loadProviders(final String lat, final String lng, final boolean first, final String sortOrder,
            final int desc, final String tags, final String queryFilter, ActionHelper.ActionCallback callback) {
        new ActionHelper<ProviderMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Runs in ActionHelper's query step, and the app id is read when the query runs;
                // any exception from nearbyProviders passes out of query to ActionHelper.
                result.result = application.getZhiyueModel().getServiceProviderManager().nearbyProviders(first, lat, lng,
                        sortOrder, desc, tags, queryFilter, application.getAppId());
            }
        }.setCallback(callback).execute();
    }

    /** The first page again; queryFilter narrows it by a text, tags by categories. */
    public void refreshProviders(String lat, String lng, String sortOrder, int desc, String queryFilter, String tags,
            ActionHelper.ActionCallback callback) {
        // The parameter order differs: refreshProviders takes queryFilter before tags,
        // loadProviders takes tags first, and they are swapped back here.
        loadProviders(lat, lng, true, sortOrder, desc, tags, queryFilter, callback);
    }
}
