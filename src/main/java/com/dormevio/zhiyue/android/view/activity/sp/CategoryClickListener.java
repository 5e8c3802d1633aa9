/*
 * Click handler for a category tile in the service home header. It reads the category entity from
 * the clicked view's tag. It then opens either the category selection screen or the nearby
 * services screen filtered to that one category, launched from the fragment's activity.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
    final ServiceProviderFragment.CategoryHolder.CategoryItemHolder holder;

    CategoryClickListener(ServiceProviderFragment.CategoryHolder.CategoryItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The view's tag must hold a CategoryListEntity; a tag of any other type throws
        // ClassCastException.
        String categoryId = ((SpCallHomeHeader.DataEntity.CategoryListEntity) v.getTag()).getCategoryId();
        // The id "-1" marks the entry that opens category selection. The constant is on the left,
        // so a null id falls to the else branch instead of throwing.
        if ("-1".equals(categoryId)) {
            ServiceSelectCategoryActivity.start(holder.categoryHolder.fragment.activity, SubjectTypeFragment.CATEGORY_SELECT_TYPE);
        } else {
            // Any other id becomes a one-element list; for example, "12" gives ["12"].
            ArrayList<String> listID = new ArrayList<String>();
            listID.add(categoryId);
            ServiceAroundActivity.start(holder.categoryHolder.fragment.activity, listID, "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
