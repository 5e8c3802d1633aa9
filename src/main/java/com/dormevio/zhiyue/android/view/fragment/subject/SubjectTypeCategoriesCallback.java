/*
 * Passes the result of a service-category request to the subject type fragment. onBegin does
 * nothing. The error argument is ignored, so setCategories receives whatever object arrived, cast
 * to ServiceCategoryMetas.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class SubjectTypeCategoriesCallback implements ActionHelper.ActionCallback {

    final SubjectTypeFragment fragment;

    SubjectTypeCategoriesCallback(SubjectTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Exception error, Object metas, int action) {
        // Any non-null result that is not a ServiceCategoryMetas throws ClassCastException here.
        onResult(error, (ServiceCategoryMetas) metas, action);
    }

    @Override
    public void onBegin() {
    }

    public void onResult(Exception error, ServiceCategoryMetas metas, int action) {
        fragment.setCategories(metas);
    }
}
