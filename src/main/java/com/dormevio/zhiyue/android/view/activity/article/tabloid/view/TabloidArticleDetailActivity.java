/*
 * Opens a tabloid article item's comment page. start carries the article and item ids in the
 * Intent. onCreate builds the list with a CommentAdapter, sets up the input bar with a reply
 * target built from those ids, and asks CommentLoader for the first page. When comments arrive,
 * the adapter gets them and either the list or the empty view is shown. A load error shows as a
 * toast and leaves both views as the layout set them.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import java.util.List;

/**
 * A tabloid article's detail: its comments (CommentAdapter), or an empty view, and the comment
 * input bar.
 */
public class TabloidArticleDetailActivity extends ZhiyueActivity {

    RecyclerView commentListView;
    View emptyCommentView;
    CommentAdapter adapter;
    CuttInputController inputController;

    /**
     * The extra keys must match what onCreate reads: articleId and itemId.
     */
    public static void start(Activity activity, String articleId, String itemId) {
        Intent intent = new Intent(activity, TabloidArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("itemId", itemId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabloid_article_detail);
        String articleId = getIntent().getStringExtra("articleId");
        String itemId = getIntent().getStringExtra("itemId");
        commentListView = (RecyclerView) findViewById(R.id.rv_comments);
        emptyCommentView = findViewById(R.id.tv_comments_empty);
        // A RecyclerView lays out no rows without a layout manager, so this is set before the
        // adapter.
        commentListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, commentListView, articleId, itemId);
        commentListView.setAdapter(adapter);
        // The last argument is "0" here, where TabloidCommentTalkActivity passes the opened
        // comment's id in the same place.
        inputController = new CuttInputController(this, (CuttInputView) findViewById(R.id.footer),
                CuttInputController.ReplyTarget.create("", articleId, itemId, "0"));
        new CommentLoader(ZhiyueApplication.getInstance().getZhiyueModel(), articleId)
                .load(null, 0, null, 0, 0, new CommentLoader.CommentLoadCallback() {
                    @Override
                    public void onLoadingMore() {
                    }

                    @Override
                    public void onCommentsLoaded(List<ArticleComment> comments, String next, boolean hasMore,
                                                 List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e) {
                        if (e != null) {
                            ToastUtils.showError(TabloidArticleDetailActivity.this, e);
                            return;
                        }
                        adapter.setData(comments);
                        // After each successful load, exactly one of the list and the empty view
                        // is visible.
                        commentListView.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
                        emptyCommentView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Public so other code holding this activity can reach its input bar.
     */
    public CuttInputController getInputController() {
        return inputController;
    }
}
