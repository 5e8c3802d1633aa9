/*
 * A dialog that shows an article's text and posts a typed comment on a background thread. For the
 * article's own author it also offers deletion through DraftActionManager. The constructor wires
 * the views at once, so the layout must hold the send, delete, text and content views. Posting
 * runs off the main thread and hands back to the main looper, either to dismiss and report the new
 * comment id or to show the error.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ImageInfo;
import com.dormevio.zhiyue.android.service.draft.DraftActionManager;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

/**
 * The comment dialog of a community article: shows the article's text, takes a comment, and
 * lets the author delete the article. The reply target, images and type are the caller's.
 */
public class CommunityCommentDialog extends Dialog {

    /** Told the id of the comment once it is posted. */
    public interface CommentSubmitCallback {
        void onSubmitted(String commentId);
    }

    /**
     * The ids and callbacks are kept in fields because the click handlers and the worker thread
     * use them after the constructor returns.
     */
    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final String itemId;
    final String clipId;
    final String articleId;
    final String articleUid;
    final DraftActionManager.DraftActionCallback deleteCallback;
    final CommentSubmitCallback submitCallback;

    public CommunityCommentDialog(Activity activity, ZhiyueModel zhiyueModel, String itemId, String clipId,
            String commentId, String articleId, String articleUid, String articleContent, List<ImageInfo> images,
            int articleType, DraftActionManager.DraftActionCallback deleteCallback,
            CommentSubmitCallback submitCallback) {
        super(activity);
        this.activity = activity;
        this.zhiyueModel = zhiyueModel;
        this.itemId = itemId;
        this.clipId = clipId;
        this.articleId = articleId;
        this.articleUid = articleUid;
        this.deleteCallback = deleteCallback;
        this.submitCallback = submitCallback;
        setContentView(R.layout.community_comment_dialog);
        ((TextView) findViewById(R.id.comment_dialog_content)).setText(articleContent);
        findViewById(R.id.comment_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        View delete = findViewById(R.id.comment_dialog_delete);
        // The delete button is visible only when the article's author id matches the signed-in
        // user's id.
        delete.setVisibility(StringUtils.equals(articleUid, zhiyueModel.getUserId()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete starts, and the outcome is reported to
                // deleteCallback.
                dismiss();
                new DraftActionManager(CommunityCommentDialog.this.zhiyueModel).delete(CommunityCommentDialog.this.articleId,
                        CommunityCommentDialog.this.deleteCallback);
            }
        });
    }

    /** Posts the typed comment; an empty one asks for text. */
    void send() {
        // The text is trimmed, so a comment of only spaces counts as empty and nothing is posted.
        final String text = ((EditText) findViewById(R.id.comment_dialog_text)).getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.show(activity, activity.getString(R.string.comment_dialog_empty));
            return;
        }
        // A handler on the main looper lets the dismissal, the callback and the toasts run on the
        // UI thread, while postComment blocks on a plain worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs on the worker thread. Any exception is logged and shown as an error
                    // toast, and the dialog stays open with its text.
                    final ArticleComment comment = zhiyueModel.postComment(articleId, itemId, clipId, text);
                    handler.post(new Runnable() {
                        public void run() {
                            dismiss();
                            // Called after dismiss, on the main thread, with the id of the comment
                            // that postComment returned.
                            submitCallback.onSubmitted(comment.getId());
                        }
                    });
                } catch (final Exception e) {
                    LogUtils.e("CommunityCommentDialog", e);
                    handler.post(new Runnable() {
                        public void run() {
                            ToastUtils.showError(activity, e);
                        }
                    });
                }
            }
        }.start();
    }
}
