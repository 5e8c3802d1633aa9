/*
 * Handles a click in the type list. It highlights the clicked type and moves the content list to
 * the same position. It also stamps the click time in the fragment. The fragment's scroll listener
 * reads that time and ignores scroll events for 300 ms after a click.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectTypeItemClickListener implements AdapterView.OnItemClickListener {

    final SubjectTypeFragment fragment;

    SubjectTypeItemClickListener(SubjectTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        VdsAgent.onItemClick(this, parent, view, pos, id);
        // The header row is not a type, so a click on it is ignored, and the exit trace still
        // runs.
        if (view == fragment.headerView) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The time is stamped before the content list moves. Otherwise the scroll this click
        // causes would make the scroll listener re-highlight a type from the content position.
        fragment.lastClickTime = System.currentTimeMillis();
        fragment.typeAdapter.setSelectedItem(view, pos);
        // The same index is used in both lists, so row pos of the type list must correspond to row
        // pos of the content list.
        fragment.contentListView.setSelection(pos);
        NBSEventTraceEngine.onItemClickExit();
    }
}
