/*
 * Loads the service home special data for the current app id through the application model and
 * stores it in q.result, where ActionHelper's query step takes its outcome. Exceptions from the
 * model call propagate out of query.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class CallHomeSpecialQuery extends ActionHelper<SpCallHomeSpecial> {
    final ServiceProviderFragment serviceProviderFragment;

    CallHomeSpecialQuery(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    protected void query(ActionHelper<SpCallHomeSpecial>.QueryResult q) throws Exception {
        SpCallHomeSpecial headerData = serviceProviderFragment.application.getModel().getCallHomeSpecial(serviceProviderFragment.application.getAppId());
        q.result = headerData;
    }
}
