/*
 * Removes a selected tag when its chip is clicked. The clicked view carries the tag title and the
 * chip view as view tags. The title's position in selectedTags is used to remove the entry at that
 * index from both lists and to take the chip out of the container.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundTagRemoveListener implements View.OnClickListener {

    final ServiceAroundFragment fragment;

    ServiceAroundTagRemoveListener(ServiceAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The drawable ids serve only as keys for View.setTag. The values must be a String and a
        // View, or the casts throw.
        String title = (String) v.getTag(R.drawable.add_photo);
        View tag = (View) v.getTag(R.drawable.add_emoticon);
        int index = fragment.selectedTags.indexOf(title);
        // A title that is not in the list gives -1 and changes nothing. This happens, for example,
        // on a second click after the tag was already removed. The exit trace still runs before
        // returning.
        if (index == -1 || index >= fragment.selectedTags.size()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // One index is used for both lists, so selectedTagItems must be in the same order as
        // selectedTags.
        fragment.selectedTags.remove(index);
        fragment.selectedTagItems.remove(index);
        fragment.tagContainer.removeView(tag);
        fragment.refreshView.setRefreshing(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
