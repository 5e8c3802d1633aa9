/*
 * Opens a tapped goods article and logs an article-link event. The search event is used when the
 * activity holds a non-empty search keyword, and the plain event otherwise. Both events report
 * read source UNKNOW and the row position plus one, with no header offset.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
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
class SecondGoodsResultClickListener implements View.OnClickListener {
    final SecondGoodsListActivity.SecondGoodsListHolder owner;
    final ArticleBvo article;
    final int position;

    SecondGoodsResultClickListener(SecondGoodsListActivity.SecondGoodsListHolder owner, ArticleBvo article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The article opens before the event is logged. The keyword is read at click time, so a
        // keyword set after the row was bound still selects the search event.
        new ArticleOpener(this.owner.activity.getActivity()).open(article.getId(), false, 1);
        TrackUtils.logEvent(TextUtils.isEmpty(this.owner.activity.searchKeyword )? ArticleLinkFactory.createEvent(this.owner.activity.clipId,
                this.article.getId(), (this.position + 1), ArticleLinkFactory.ReadSource.UNKNOW, this.owner.source) :
                ArticleLinkFactory.createSearchEvent(this.owner.activity.clipId, this.article.getId(), (this.position + 1),
                        ArticleLinkFactory.ReadSource.UNKNOW, this.owner.source));
        NBSEventTraceEngine.onClickEventExit();
    }
}
