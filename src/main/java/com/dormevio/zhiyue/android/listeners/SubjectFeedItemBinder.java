/*
 * Binds one feed row for a topic post. The title text is "#topic#" followed by the post's title,
 * with a link span on the "#topic#" part. Touch, click and span listeners are separate objects
 * that each receive this binder, so they share its article and its last-opened id and time.
 * Without a post only the title and the touch handling are wired, and the row's click, summary,
 * clip, comment and reply are left unbound.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * Binds a topic post of a feed: "#topic#" (opens the topic's list) and the post's title (opens
 * the post), its clip, a comment to answer and the reply button; touches go on to the host screen.
 */
public class SubjectFeedItemBinder {

    final Context context;
    final MixFeedItemBvo feedItem;
    final String from;
    final int pos;
    /**
     * Set by bind and read later by the listeners, so bind must run before any of them fires.
     */
    ArticleBvo article;
    /** The post opened last and when, so a repeated tap within 3 s opens it once. */
    String lastArticleId;
    long time;

    public SubjectFeedItemBinder(Context context, MixFeedItemBvo feedItem) {
        this.context = context;
        this.feedItem = feedItem;
        this.from = feedItem.getFrom();
        // Copied from the feed item at construction, like from.
        this.pos = feedItem.getPostion();
    }

    public void bind(View row) {
        TopicListBean topic = feedItem.getSubject();
        article = topic.getArticleBvo();
        // For example, topic title "Food" gives "#Food#", and the link span then covers characters
        // 0 to 6.
        String tag = "#" + topic.getTitle() + "#";
        // Without a post the text is just the tag plus a space.
        SpannableString title = new SpannableString(tag + " " + (article == null ? "" : article.getTitle()));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the tag outside the link.
        title.setSpan(new SubjectLinkSpan(this, context, null, topic), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView titleView = (TextView) row.findViewById(R.id.feed_title);
        titleView.setText(title);
        // LinkMovementMethod makes taps on the span reach it; without it the span is inert.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setOnTouchListener(new ContextNavTouchListener(this, context));
        row.setOnTouchListener(new NavTouchListener(this));
        if (article == null) {
            return;
        }
        row.setOnClickListener(new FeedItemClickListener(this, context, feedItem, topic));
        row.findViewById(R.id.feed_summary).setOnClickListener(new SubjectClickListener(this, context));
        TextView clipView = (TextView) row.findViewById(R.id.feed_clip);
        // With no clips loaded, or none for the topic's clip id, the clip label is hidden.
        ClipMeta clip = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips() == null ? null
                : ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip(topic.getClipId());
        clipView.setVisibility(clip == null ? View.GONE : View.VISIBLE);
        if (clip != null) {
            clipView.setText(clip.getName());
            clipView.setOnClickListener(new ClipNavigateClickListener(this, clip.getId(), context));
        }
        TextView commentView = (TextView) row.findViewById(R.id.feed_comment);
        CommentBvo comment = article.getComment();
        commentView.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        if (comment != null) {
            // The commenter's name comes first, followed by a full-width colon, for example
            // "Li：Nice"; a comment without a user shows only its text.
            commentView.setText((comment.getUser() == null ? "" : comment.getUser().getName() + "：") + comment.getText());
            commentView.setOnClickListener(new CommentReplyClickListener(this, comment));
        }
        row.findViewById(R.id.feed_reply).setOnClickListener(new ReplyMainFloorClickListener(this, context));
    }

    /** Opens the post; reply opens it to answer the post itself. */
    void openArticle(Context context, ArticleBvo article, boolean reply) {
        // Opens by the post's id, with the reply flag passed through and 0 as the last argument.
        new ArticleOpener(context).openArticle(article.getId(), reply, 0);
    }
}
