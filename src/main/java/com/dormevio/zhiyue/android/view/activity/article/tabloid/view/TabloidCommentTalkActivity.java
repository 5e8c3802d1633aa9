/*
 * Opens the conversation under one tabloid comment. onCreate reads the comment, article and item
 * ids and builds a TabloidCommentAdapter that also gets the comment id. It sets up the input bar
 * with that comment as reply target, then loads the conversation from ZhiyueModel on an AsyncTask.
 * On success the adapter gets the list; on failure the list stays empty and the error shows as a
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import java.util.List;

/**
 * The conversation of a tabloid comment: its top comment and the replies (TabloidCommentAdapter,
 * the opened comment tinted), and the comment input bar.
 */
public class TabloidCommentTalkActivity extends ZhiyueActivity {

    TabloidCommentAdapter adapter;
    CuttInputController inputController;

    /**
     * All three ids travel as Intent extras under the keys onCreate reads.
     */
    public static void start(Activity activity, String commentId, String articleId, String itemId) {
        Intent intent = new Intent(activity, TabloidCommentTalkActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("itemId", itemId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabloid_comment_talk);
        final String commentId = getIntent().getStringExtra("commentId");
        String articleId = getIntent().getStringExtra("articleId");
        String itemId = getIntent().getStringExtra("itemId");
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_comments);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TabloidCommentAdapter(this, list, articleId, itemId, commentId);
        list.setAdapter(adapter);
        inputController = new CuttInputController(this, (CuttInputView) findViewById(R.id.footer),
                CuttInputController.ReplyTarget.create("", articleId, itemId, commentId));
        new AsyncTask<Void, Void, List<ArticleComment>>() {
            Exception error;

            @Override
            protected List<ArticleComment> doInBackground(Void... params) {
                try {
                    return ZhiyueApplication.getInstance().getZhiyueModel().loadCommentTalk(commentId);
                } catch (Exception e) {
                    // The exception is saved for onPostExecute; AsyncTask makes writes made in
                    // doInBackground visible there, so no extra synchronization is needed.
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<ArticleComment> talk) {
                // A null list is taken as failure, and the saved error goes to the toast.
                if (talk == null) {
                    ToastUtils.showError(TabloidCommentTalkActivity.this, error);
                } else {
                    adapter.setData(talk);
                }
            }
        }.execute();
    }

    /**
     * Public so other code holding this activity can reach its input bar, as on the article detail
     * page.
     */
    public CuttInputController getInputController() {
        return inputController;
    }
}
