/*
 * Handles a tap that opens a clip. On click it looks up the clip's metadata by the stored id in
 * the application's model, then hands it to a clip navigator. The work sits between the enter and
 * exit calls of two click-tracing hooks.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.handler.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipNavigateClickListener implements View.OnClickListener {

    SubjectFeedItemBinder owner;
    String clipId;
    Context context;

    ClipNavigateClickListener(SubjectFeedItemBinder owner, String clipId, Context context) {
        this.owner = owner;
        this.clipId = clipId;
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The clip is looked up at click time, not at construction, so it reflects the model's
        // clip list at the moment of the tap.
        ClipMeta clip = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip(clipId);
        // The cast requires the stored context to be an Activity; any other Context throws
        // ClassCastException here.
        new ClipNavigator((Activity) context,
                new NavigationLauncher(context)).openClip(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
