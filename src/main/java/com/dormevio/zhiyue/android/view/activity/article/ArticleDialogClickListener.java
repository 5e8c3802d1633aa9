/*
 * Opens the community comment dialog for the current article when its view is clicked. It takes
 * the article id, creator, raw text and image infos, plus the current clip id, from the host
 * activity. Two callbacks built around this listener report the dialog's outcome back to that same
 * activity: one for a delete result and one for a posted comment.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.view.activity.community.CommunityCommentDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleDialogClickListener implements View.OnClickListener {
    /**
     * Delegate whose activity supplies the article, clip, model and article type. The callbacks
     * later set the deleted and commentPosted flags on that same activity.
     */
    final ArticleActivityBase.ArticleActivityDelegate host;

    @Override
    @Instrumented
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        Article article = host.activity.getArticle();
        String articleId = article.getId();
        String articleUid = article.getCreater();
        String articleContent = article.getContent().getRawText();

        Clip cur = host.activity.getClip();
        String clipId;
        // A null clip or a clip without meta falls back to an empty clip id, so the dialog still
        // opens when there is no clip.
        if (cur != null && cur.getMeta() != null) {
            clipId = cur.getMeta().getId();
        } else {
            clipId = "";
        }
        CommunityCommentDialog dialog = new CommunityCommentDialog(
                host.activity.getActivity(), host.activity.zhiyueModel,
                article.getItemId(), clipId, null, articleId, articleUid, articleContent,
                article.getContent().getImageInfos(), host.activity.getArticleType(),
                new DeleteResultCallback(this), new CommentPostedCallback(this));
        dialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }

    ArticleDialogClickListener(ArticleActivityBase.ArticleActivityDelegate host) {
        this.host = host;
    }
}
