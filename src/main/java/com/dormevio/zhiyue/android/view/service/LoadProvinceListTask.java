/*
 * Reads the province list from the account manager, but only after addressesAreas returns true;
 * otherwise query returns without setting result.result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

/**
 * 读取省份
 *
 */
class LoadProvinceListTask extends
        ActionHelper<ArrayList<IdNameMeta>> {

    final ServiceAccountHost host;

    LoadProvinceListTask(ServiceAccountHost host) {
        this.host = host;
    }

    /**
     * When no result is set, what the callback receives depends on ActionHelper's default for
     * result.
     */
    @Override
    protected void query(final ActionHelper<ArrayList<IdNameMeta>>.ActionResult result)
            throws Exception {
        // 地区数据可用时才读取省份
        if (host.zhiyueModel.getServiceAccountManager().addressesAreas()) {
            result.result = host.zhiyueModel.getServiceAccountManager()
                    .getProvinceList();
        }
    }

}
