/*
 * Fetches the service home header in ActionHelper's query step. It asks the application model for
 * the header of the current app id and stores it in q.result. Any exception thrown by the model
 * call leaves query and goes to ActionHelper.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class CallHomeHeaderQuery extends ActionHelper<SpCallHomeHeader> {
    final ServiceProviderFragment serviceProviderFragment;

    CallHomeHeaderQuery(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    protected void query(ActionHelper<SpCallHomeHeader>.QueryResult q) throws Exception {
        SpCallHomeHeader headerData = serviceProviderFragment.application.getModel()
                .getCallHomeHeader(serviceProviderFragment.application.getAppId());
        q.result = headerData;
    }
}
