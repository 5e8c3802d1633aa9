/*
 * Loads the areas under one city from the account manager and returns them as an ArrayList of
 * id-name entries in the task result.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

/**
 * 根据市读取地区
 *
 */
class LoadAreaListTask extends
        ActionHelper<ArrayList<IdNameMeta>> {
    final ServiceAccountHost host;
    /**
     * The city key exactly as the caller gave it; it goes straight to getAreaList.
     */
    final String city;

    LoadAreaListTask(ServiceAccountHost host,
                            String city) {
        this.host = host;
        this.city = city;
    }

    @Override
    protected void query(
            ActionHelper<ArrayList<IdNameMeta>>.ActionResult result)
            throws Exception {
        result.result = host.zhiyueModel.getServiceAccountManager()
                .getAreaList(city);
    }

}
