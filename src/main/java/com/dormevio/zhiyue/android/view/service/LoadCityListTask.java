/*
 * Loads the cities for one province id from the account manager and returns them as an ArrayList
 * of id-name entries in the task result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

/**
 * 根据省读取城市
 *
 */
class LoadCityListTask extends
        ActionHelper<ArrayList<IdNameMeta>> {
    final ServiceAccountHost host;
    final String provinceId;

    LoadCityListTask(ServiceAccountHost host,
                            String provinceId) {
        this.host = host;
        this.provinceId = provinceId;
    }

    @Override
    protected void query(ActionHelper<ArrayList<IdNameMeta>>.ActionResult result)
            throws Exception {
        // Exceptions from the lookup are not caught here and pass on to ActionHelper.
        result.result = host.zhiyueModel.getServiceAccountManager()
                .getCityList(provinceId);
    }

}
