/*
 * Binds the tabloid article detail's comments into item_tabloid_detail_comment rows. The activity
 * hands a list to setData. onBindViewHolder fills each CommentViewHolder from one ArticleComment
 * and gives each button its own listener object holding this adapter. LikeResultCallback later
 * flips a comment's like state and count in place. The list, the activity and the shared
 * ZhiyueModel are the state those listeners can reach through the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.async.ActionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list of the tabloid article detail: each row has its @quote, text, images, like
 * and reply buttons, and a tap on it opens the comment's menu.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    /** A tap on a part of a comment row. */
    abstract class CommentClickAction implements View.OnClickListener {
    }

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final String articleId;
    final String articleItemId;
    final View parentView;
    List<ArticleComment> data = new ArrayList<>();

    CommentAdapter(Activity activity, RecyclerView parentView, String articleId, String articleItemId) {
        this.activity = activity;
        this.parentView = parentView;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * Hands out the live list rather than a copy; changes made through it show only after the next
     * notify.
     */
    List<ArticleComment> getData() {
        return data;
    }

    void setData(List<ArticleComment> comments) {
        // Keeps the caller's list object itself, so a later change to that list also changes what
        // is drawn.
        data = comments;
        notifyDataSetChanged();
    }

    void removeItem(ArticleComment comment) {
        // Removes the first element equal to the comment, as List.remove does; if none matches,
        // the list stays as it was but every row is still rebound.
        data.remove(comment);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tabloid_detail_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        ArticleComment comment = data.get(position);
        holder.nameText.setText(comment.getUserName());
        if (comment.getQuote() != null && StringUtils.isNotBlank(comment.getQuote().getName())) {
            holder.quoteButton.setText("@" + comment.getQuote().getName());
            // Visibility is set on both branches because holders are reused; a row that showed a
            // quote would otherwise keep it when rebound to a comment without one.
            holder.quoteButton.setVisibility(View.VISIBLE);
            holder.quoteButton.setOnClickListener(new QuoteUserClickListener(this, comment));
        } else {
            holder.quoteButton.setVisibility(View.GONE);
        }
        holder.contentText.setText(comment.getText());
        if (comment.getImages() != null && comment.getImages().length > 0) {
            // The image count fills the string resource's format argument, so a comment with 3
            // images gets the text built from 3.
            holder.imageButton.setText(activity.getString(R.string.tabloid_comment_images, comment.getImages().length));
            holder.imageButton.setVisibility(View.VISIBLE);
            holder.imageButton.setOnClickListener(new ImagePreviewClickListener(this, comment.getImages()));
        } else {
            holder.imageButton.setVisibility(View.GONE);
        }
        holder.likeButton.setSelected(comment.getLiked() == 1);
        holder.likeButton.setText(String.valueOf(comment.getLikes()));
        holder.likeButton.setOnClickListener(new LikeCommentClickListener(this, holder, comment));
        holder.replyButton.setOnClickListener(new ReplyCommentClickListener(this, comment));
        // The menu listener is also kept on the holder, so code that has the holder can run the
        // same action as a row tap.
        holder.clickAction = new CommentMenuClickListener(this, comment);
        holder.itemView.setOnClickListener(holder.clickAction);
    }

    /** The answer to a like (liked 0) or unlike: on code 0 the button and count change by one. */
    class LikeResultCallback implements ActionTask.ActionCallback {
        final ArticleComment comment;
        final TextView likeButton;

        LikeResultCallback(ArticleComment comment, TextView likeButton) {
            this.comment = comment;
            this.likeButton = likeButton;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int id) {
            // Re-enabled on every answer, failed or not, so the button stays usable after an
            // error.
            likeButton.setEnabled(true);
            likeButton.setClickable(true);
            // A non-null result must be a LikeCommentMeta, since it is cast without a check.
            if (e == null && result != null && ((LikeCommentMeta) result).getCode() == 0) {
                // The new state is the opposite of the stored one: liked 0 with 5 likes becomes
                // liked 1 with 6, and liked 1 with 6 becomes liked 0 with 5.
                boolean liked = comment.getLiked() == 0;
                comment.setLiked(liked ? 1 : 0);
                comment.setLikes(comment.getLikes() + (liked ? 1 : -1));
                notifyDataSetChanged();
            }
        }
    }
}
