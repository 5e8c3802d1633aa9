/*
 * Lists the service categories a provider offers, filtered by an integer type and scoped by the
 * application's app id, which is read from the host when the query runs.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;

/**
 * 服务商提供的服务类别
 *
 */
class ListCategoriesTask extends ActionHelper<ServiceCategoryMetas> {

    final ServiceProviderApi host;
    final String providerId;
    /**
     * Passed to the manager unchanged; this class gives it no range or meaning of its own.
     */
    final int type;

    ListCategoriesTask(ServiceProviderApi host,
                              String providerId, int type) {
        this.host = host;
        this.providerId = providerId;
        this.type = type;
    }

    @Override
    protected void query(ActionHelper<ServiceCategoryMetas>.ActionResult result)
            throws Exception {
        result.result = host.zhiyueModel.getServiceProviderManager()
                .listCategories(providerId, type,
                host.zhiyueApplication.getAppId());
    }

}
