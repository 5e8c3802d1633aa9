/*
 * Handles a tap on a second-hand goods article row. It sets the statistic context, builds a
 * tracking event whose kind depends on pin state and search keyword, logs it, and opens the
 * article. Position and header count are fixed when the listener is created, so they describe the
 * row as it was bound, even if the list shifts later.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondGoodsArticleClickListener implements View.OnClickListener {
    final SecondGoodsListActivity.SecondGoodsListHolder owner;
    final ArticleBvo article;
    final int position;
    final int headerCount;

    SecondGoodsArticleClickListener(SecondGoodsListActivity.SecondGoodsListHolder owner, ArticleBvo article, int position, int headerCount) {
        this.owner = owner;
        this.article = article;
        this.position = position;
        this.headerCount = headerCount;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        DataStatistic statistic = ZhiyueApplication.instance.getDataStatistic();
        // The current-article context is set before any event is built or logged.
        statistic.setCurrentArticle("article_link");

        ArticleLinkFactory.ArticleTrackEvent event = null;
        // pinned articles are counted without the header offset
        if (this.article.getPin() > 0){
            // Example: a pinned row at position 4 reports rank 5, whatever the header count.
            event = ArticleLinkFactory.createPinnedEvent(owner.activity.clipId, this.article.getId()
                    ,position+1, ArticleLinkFactory.resolveReadSource(this.article)
                    ,this.owner.source);
        }else{
            if(!TextUtils.isEmpty(this.owner.activity.searchKeyword)) {
                // Unpinned rows subtract the list headers: position 5 with 2 headers gives rank 5
                // + 1 - 2 = 4. A non-empty search keyword selects the search event; otherwise the
                // plain event is used.
                event = ArticleLinkFactory.createSearchEvent(this.owner.activity.clipId, this.article.getId() ,(this.position + 1 - this.headerCount)
                        , ArticleLinkFactory.resolveReadSource(this.article)
                        ,this.owner.source);
            } else{
                event = ArticleLinkFactory.createEvent(this.owner.activity.clipId, this.article.getId() ,(this.position + 1 - this.headerCount)
                        , ArticleLinkFactory.resolveReadSource(this.article)
                        ,this.owner.source);
            }
        }

        TrackUtils.logEvent(event);
        // The event is logged before the article opens, so a failure while opening cannot drop the
        // event.
        new ArticleOpener(this.owner.activity.getActivity()).open(article.getId(), false, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
