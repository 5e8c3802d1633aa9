/*
 * Opens a goods article when its row is tapped and logs a plain article-link event with read
 * source UNKNOW. Unlike the other goods click listeners, it takes no header count and ignores any
 * search keyword. The reported rank is therefore always the row position plus one.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondGoodsDefaultClickListener implements View.OnClickListener {
    final SecondGoodsListActivity.SecondGoodsListHolder owner;
    final ArticleBvo article;
    final int position;

    SecondGoodsDefaultClickListener(SecondGoodsListActivity.SecondGoodsListHolder owner, ArticleBvo article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        new ArticleOpener(this.owner.activity.getActivity()).open(this.article.getId(), false, 1);
        // Example: a listener made for position 3 reports rank 4. Here the article is opened
        // before the event is logged.
        TrackUtils.logEvent(ArticleLinkFactory.createEvent(this.owner.activity.clipId, this.article.getId(), (this.position + 1), ArticleLinkFactory.ReadSource.UNKNOW, this.owner.source));
        NBSEventTraceEngine.onClickEventExit();
    }
}
