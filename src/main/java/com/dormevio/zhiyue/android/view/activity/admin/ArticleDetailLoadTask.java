/*
 * Loads one article for the preview screen and then fills that screen with it. doInBackground
 * fetches the article JSON for the activity's articleId and parses it into a VoArticleDetail.
 * onPostExecute passes that result to showArticle, which builds the Article model, stores it on
 * the activity, renders it, wires the comment list and the header's more button, and opens the
 * share dialog when showDialog is set. The activity's article and moreMenu fields are written here
 * and read later by other handlers, such as ArticleMoreClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.client.exception.DataParseException;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.ArticleDetailFetcher;
import com.dormevio.zhiyue.android.utils.bitmap.BackgroundTask;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.widget.TougaoSuccessShareDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import org.apache.http.HttpException;

class ArticleDetailLoadTask extends BackgroundTask<Void, Void, VoArticleDetail> {
    /**
     * showDialog only decides whether the share dialog opens after the article has been rendered.
     */
    ArticleDetailLoadTask(TougaoPreviewActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    protected VoArticleDetail doInBackground(Void... params) throws HttpException, DataParseException {
        return loadArticleDetail(params);
    }

    @Override
    protected void onPostExecute(VoArticleDetail detail) {
        showArticle(detail);
    }

    /**
     * The fetch passes false and 0 and ignores params. A DataParseException is caught and becomes
     * a null result, so the caller never sees that exception.
     */
    protected VoArticleDetail loadArticleDetail(Void... params) {
        ArticleDetailFetcher service = new ArticleDetailFetcher(activity.zhiyueModel);
        String json = service.loadArticleJson(activity.articleId, false, 0);
        VoArticleDetail detail = null;
        try {
            detail = service.parseArticleDetail(json);
        } catch (DataParseException e) {
            // an unparsable response leaves the detail null
        }
        return detail;
    }

    protected void showArticle(VoArticleDetail detail) {
        // The base class's post-execute step runs first, because the override above replaces it
        // and only reaches showArticle.
        super.onPostExecute(detail);
        try {
            HtmlParserImpl parser = ZhiyueApplication.getInstance().getHtmlParserImpl();
            // The article is built with the application's shared HTML parser, and its images are
            // capped at the display config's maximum article image width.
            ArticleAbstractTransform transform = new ArticleAbstractTransform(parser.getSize(), parser);
            activity.article = ArticleBuilder.make(detail, transform, parser, ZhiyueApplication.getInstance().getDisplayConfig().getMaxArticleImageWidth());
            // A null detail from a failed parse makes detail.getItemId() throw if nothing earlier
            // has. The catch below then prints the trace and skips every later step.
            activity.setArticleIds(activity.article.getId(), detail.getItemId());
            activity.renderArticle(activity.article);
            activity.renderArticleExtras(activity.article);
            activity.setupArticleActions(activity.article);
            // The menu is built before the header button gets its listener, because
            // ArticleMoreClickListener shows activity.moreMenu. A missing author passes a null
            // user id.
            activity.moreMenu = activity.new ArticleMoreMenu(activity.author != null ? activity.author.getUserId() : null, false, activity.menuAnchor, true, false, activity.article, activity.zhiyueModel.getUser());
            activity.commentListView.setLoader(new CommentLoader(activity.zhiyueModel, activity.article.getId()));
            // The comment loader is keyed by the article id that was just built, so comments load
            // only after the article itself has loaded.
            activity.commentListView.load(true, activity);
            // The more button becomes visible only here, once an article and its menu exist.
            activity.headerView.findViewById(R.id.header_more).setVisibility(View.VISIBLE);
            activity.headerView.findViewById(R.id.header_more).setOnClickListener(new ArticleMoreClickListener(this));
            if (showDialog) {
                TougaoSuccessShareDialogFragment dialogFragment = TougaoSuccessShareDialogFragment.newInstance(activity.buildShareInfo(activity.article), 4, activity.article.getWeiboShareText(), 1);
                FragmentManager fm = activity.getSupportFragmentManager();
                // A DialogFragment is shown through VdsAgent.showDialogFragment with the same tag.
                // Any other kind is shown with its own show call.
                if (!(dialogFragment instanceof DialogFragment)) {
                    dialogFragment.show(fm, "TougaoSuccessShareDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fm, "TougaoSuccessShareDialogFragment");
                }
            }

        } catch (Exception e) {
            // Any failure while rendering is printed and otherwise swallowed, and the steps that
            // already ran stay in effect.
            e.printStackTrace();
        }
    }

    final TougaoPreviewActivity activity;
    final boolean showDialog;
}
