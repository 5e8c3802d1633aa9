/*
 * Opens the tabloid list for one tabloid feed entry when its row is tapped, passing the entry's id
 * and title, between the enter and exit calls of the tracing hooks.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabloidFeedClickListener implements View.OnClickListener {

    TabloidFeedViewHolder holder;
    Context context;
    TabloidFeedBvo feedBvo;

    TabloidFeedClickListener(TabloidFeedViewHolder holder, Context context,
                             TabloidFeedBvo feedBvo) {
        this.holder = holder;
        this.context = context;
        this.feedBvo = feedBvo;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The cast requires the context given by the view holder to be an Activity. The entry is
        // the one captured at bind time, and each bind of the row creates a new listener.
        TabloidListActivity.start((Activity) context, feedBvo.getTabloidId(),
                feedBvo.getTitle(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
