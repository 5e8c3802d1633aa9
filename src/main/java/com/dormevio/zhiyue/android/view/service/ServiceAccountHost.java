/*
 * Each public call builds a fresh task around this host and the given arguments, attaches the
 * callback and starts it at once. The tasks reach the model through this host, so the model is the
 * only state the calls share. No order between calls is needed: a province, city or area list can
 * be loaded on its own, given the parent id.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the member's service account calls off the UI thread, each handing its result to a
 * callback: addresses, the area pickers, taking an order and reviewing with photos.
 */
public class ServiceAccountHost {

    /**
     * Set once in the constructor; the tasks and the inline area path query reach the service
     * account manager through it.
     */
    final ZhiyueModel zhiyueModel;

    public ServiceAccountHost(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void deleteAddress(String addressId, ActionHelper.ActionCallback<ActionMessage> callback) {
        // A new task per call, so two deletes run independently. Chaining works because
        // setCallback returns the task that execute then starts.
        new DeleteAddressTask(this, addressId).setCallback(callback).execute();
    }

    /** The confirmed action of an address list row: deletes the address the row's tag names. */
    public void submitAction(String addressId, ActionHelper.ActionCallback<ActionMessage> callback) {
        // Only forwards to deleteAddress, so both entry points behave alike.
        deleteAddress(addressId, callback);
    }

    public void modifyAddress(AddressDetailMeta address, ActionHelper.ActionCallback<ActionMessage> callback) {
        new ModifyAddressTask(this, address).setCallback(callback).execute();
    }

    public void setDefaultAddress(String addressId, ActionHelper.ActionCallback<ActionMessage> callback) {
        new SetDefaultAddressTask(this, addressId).setCallback(callback).execute();
    }

    public void loadProvinceList(ActionHelper.ActionCallback<ArrayList<IdNameMeta>> callback) {
        new LoadProvinceListTask(this).setCallback(callback).execute();
    }

    public void loadCityList(String provinceId, ActionHelper.ActionCallback<ArrayList<IdNameMeta>> callback) {
        new LoadCityListTask(this, provinceId).setCallback(callback).execute();
    }

    public void loadAreaList(String cityId, ActionHelper.ActionCallback<ArrayList<IdNameMeta>> callback) {
        new LoadAreaListTask(this, cityId).setCallback(callback).execute();
    }

    /** The ids of the province, city and area that hold the area areaId. */
    public void loadAreaPath(final String areaId, ActionHelper.ActionCallback<ArrayList<String>> callback) {
        // Unlike the other calls, this query is written inline. It captures areaId, hence the
        // final parameter, and stores the manager's answer in result.result.
        new ActionHelper<ArrayList<String>>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = zhiyueModel.getServiceAccountManager().getAreaPath(areaId);
            }
        }.setCallback(callback).execute();
    }

    public void acceptInOrder(String orderNo, String token, ActionHelper.ActionCallback<ActionMessage> callback) {
        new AcceptInOrderTask(this, orderNo, token).setCallback(callback).execute();
    }

    /** Posts the review, its photos (files, by path) uploaded first. */
    public void postReview(List<?> images, PostReviewMeta review, ActionHelper.ActionCallback<ActionMessage> callback) {
        // The list's element type is left open here; the task alone decides how each element is
        // read.
        new PostReviewWithImagesTask(this, images, review).setCallback(callback).execute();
    }
}
