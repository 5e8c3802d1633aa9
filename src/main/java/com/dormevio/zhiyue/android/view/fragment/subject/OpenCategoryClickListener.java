/*
 * Opens the category picker when the category row is clicked, starting it from the product edit
 * fragment with the subject type held in SubjectTypeFragment's static field.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenCategoryClickListener implements View.OnClickListener {
    OpenCategoryClickListener(ServiceProductEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProductEditFragment fragment;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Request code 6 tags the picker's result for the fragment. The subject type is read when
        // the click happens, not when the listener is built.
        ServiceSelectCategoryActivity.start(fragment, 6, SubjectTypeFragment.subjectType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
