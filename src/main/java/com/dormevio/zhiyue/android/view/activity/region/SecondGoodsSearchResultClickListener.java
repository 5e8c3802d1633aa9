/*
 * Opens a tapped search-result article and then logs an article-link event: the search event if
 * the activity's search keyword is non-empty, the plain event if it is empty.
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
class SecondGoodsSearchResultClickListener implements View.OnClickListener {
    final SecondGoodsListActivity.SecondGoodsListHolder owner;
    final ArticleBvo article;
    final int position;

    SecondGoodsSearchResultClickListener(SecondGoodsListActivity.SecondGoodsListHolder owner, ArticleBvo article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The article opens before the event is logged. Both events report read source UNKNOW and
        // rank position + 1 with no header offset, so position 0 gives rank 1.
        new ArticleOpener(this.owner.activity.getActivity()).open(article.getId(), false, 1);
        // The keyword is read when the row is tapped, not when the listener is created.
        if(!TextUtils.isEmpty(this.owner.activity.searchKeyword)) {
            TrackUtils.logEvent(ArticleLinkFactory.createSearchEvent(this.owner.activity.clipId, this.article.getId() ,(position+1), ArticleLinkFactory.ReadSource.UNKNOW
                    ,this.owner.source));
        } else {
            TrackUtils.logEvent(ArticleLinkFactory.createEvent(this.owner.activity.clipId, this.article.getId() ,(position+1), ArticleLinkFactory.ReadSource.UNKNOW
                    ,this.owner.source));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
