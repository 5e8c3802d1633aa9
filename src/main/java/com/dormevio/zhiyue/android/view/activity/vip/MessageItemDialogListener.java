/*
 * Handles the choice made in a message's operation dialog: index 0 prepares a reply, 1 opens the
 * message's contribution or article, and 2 only closes the dialog. It reads and drives the
 * adapter's shared state, namely its comment info, reply listener, list view, article opener and
 * dialog, and holds the message and its list position from construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MessageItemDialogListener implements DialogInterface.OnClickListener {
    final MessageListAdapter messageAdapter;
    final Message message;
    final int position;

    MessageItemDialogListener(MessageListAdapter messageAdapter, Message message, int position) {
        this.messageAdapter = messageAdapter;
        this.message = message;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Any other index falls through without dismissing, leaving the dialog open.
        switch (which) {
            case 0:
                // 回复信息
                CommentMessage comment = new CommentMessage();
                // A contribution id wins over an article id; if the message has neither, the
                // comment gets no article id. The message user must be non-null here.
                if (message.getContrib() != null) {
                    comment.setArticleId(new Long(message.getContrib().getId()));
                } else if (message.getArticle() != null) {
                    comment.setArticleId(new Long(message.getArticle().getId()));
                }
                comment.setCommentId(new Long(message.getId()));
                comment.setDisplayName(message.getUser().getName());

                messageAdapter.commentInfo.setComment(comment, false);
                if (messageAdapter.replyListener != null) {
                    // The ids are read back from commentInfo after setComment, so the listener
                    // sees what the adapter stored.
                    messageAdapter.replyListener.onReply(messageAdapter.commentInfo.getArticleId(),
                            messageAdapter.commentInfo.getCommentId(), message.getItemId(), message.getUser().getName());
                }
                ((ListView) messageAdapter.pullToRefreshView.getRefreshableView()).setSelection(position);
                messageAdapter.operationDialog.dismiss();
                break;
            case 1:

                // Contributions open with the current user's block-comment setting; articles are
                // tracked as message-notice reads, then opened as a tabloid article when a tabloid
                // item id is present, otherwise as a plain article.
                if (message.getContrib() != null) {
                    messageAdapter.openContrib(messageAdapter.activity, message.getContrib(), messageAdapter.zhiyueApplication.getZhiyueModel().getUser()
                            .getBlockComment());
                } else if (message.getArticle() != null) {
                    String articleId = message.getArticle().getId();
                    TrackUtils.track(ArticleLinkFactory
                            .create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,
                                    articleId, ArticleLinkFactory.ReadSource.UNKNOW));
                    if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                        messageAdapter.articleOpener.openTabloidArticle(message.getTabloidItemId(),
                                articleId);
                    } else {
                        messageAdapter.articleOpener.openArticle(articleId,
                                false, 1);
                    }
                }
                messageAdapter.operationDialog.dismiss();
                break;
            case 2:
                messageAdapter.operationDialog.dismiss();
                break;
        }
    }
}
