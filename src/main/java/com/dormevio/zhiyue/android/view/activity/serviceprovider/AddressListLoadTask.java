/*
 * Runs the address-list load as an ActionHelper query. The query hook asks the service account
 * manager, reached through the activity's model, for the address list and stores it in the
 * QueryResult for a callback to read.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class AddressListLoadTask extends ActionHelper<AddressDetailMetas> {
    final ServiceAddrManagerActivity activity;

    AddressListLoadTask(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(ActionHelper<AddressDetailMetas>.QueryResult q) throws Exception {
        // Exceptions from listAddress are not caught here and leave query through its throws
        // clause.
        q.result = this.activity.zhiyueModel.getServiceAccountManager().listAddress();
    }
}
