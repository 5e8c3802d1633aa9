/*
 * Handles the result of the service home header load. The header layout is made visible whatever
 * the outcome. When a response arrived, its image list and category list are handed to the owning
 * fragment for display.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class CallHomeHeaderCallback implements ActionHelper.ActionCallback {
    final ServiceProviderFragment serviceProviderFragment;

    CallHomeHeaderCallback(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object value, int message) {
        // The untyped value is cast, so this callback must be paired with a query that produces
        // SpCallHomeHeader. The error argument is passed along but handleHeader never reads it.
        SpCallHomeHeader headerData = (SpCallHomeHeader) value;
        handleHeader(error, headerData, message);
    }

    public void handleHeader(Exception error, SpCallHomeHeader value, int message) {
        serviceProviderFragment.headerLayout.setVisibility(View.VISIBLE);
        if (value != null) {
            List<SpCallHomeHeader.DataEntity.ImageListEntity> imageList = value.getData().getImageList();
            List<SpCallHomeHeader.DataEntity.CategoryListEntity> categoryList = value.getData().getCategoryList();
            serviceProviderFragment.setImageList(imageList);
            serviceProviderFragment.setCategoryList(categoryList);
        }
    }
}
