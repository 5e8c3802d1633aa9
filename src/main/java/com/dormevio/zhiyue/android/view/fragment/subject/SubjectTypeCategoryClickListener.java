/*
 * Handles a click on a category in the subject type content list. The category is read from the
 * clicked view's tag, and the fragment's mode decides what happens. The app either opens the
 * product editor for that category, returns the category id and name to the calling activity as a
 * result, or opens the provider list filtered to that category.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class SubjectTypeCategoryClickListener implements View.OnClickListener {
    /**
     * The fragment is reached through the holder's outer adapter.
     */
    final SubjectTypeFragment.ContentAdapter.ItemHolder holder;

    SubjectTypeCategoryClickListener(SubjectTypeFragment.ContentAdapter.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The view must carry a ServiceCategoryMeta under this key, or the cast below throws.
        Object ortag = v.getTag(R.drawable.add_photo);
        ServiceCategoryMeta subMeta = (ServiceCategoryMeta) ortag;
        // A category without an id does nothing, whatever the mode.
        if (subMeta.getCategory_id() != null) {
            String subCateName = subMeta.getName();
            if (holder.outer.fragment.mode == SubjectTypeFragment.MODE_ADD_PRODUCT) {
                ServiceProductEditActivity.start(holder.outer.fragment.getActivity(),
                        subMeta.getCategory_id(), subCateName);
            } else if (holder.outer.fragment.mode == SubjectTypeFragment.MODE_PICK_CATEGORY) {
                Intent intent = new Intent();
                intent.putExtra(SubjectTypeFragment.EXTRA_CATEGORY_ID, subMeta.getCategory_id());
                intent.putExtra(SubjectTypeFragment.EXTRA_CATEGORY_NAME, subCateName);
                // RESULT_OK is set with the id and name extras, and then the activity finishes.
                // This hands the choice back to the activity that started this one for a result.
                holder.outer.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                holder.outer.fragment.getActivity().finish();
            } else {
                // Any other mode opens the provider list with a one-item id list, for example
                // [id], and an empty string as the third argument.
                ArrayList<String> subjectIds = new ArrayList<>();
                subjectIds.add(subMeta.getCategory_id());
                ServiceAroundActivity.start(holder.outer.fragment.getActivity(), subjectIds, "");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
