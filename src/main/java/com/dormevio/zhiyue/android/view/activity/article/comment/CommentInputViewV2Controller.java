/*
 * Drives the comment input bar: it builds the image selection panel with the count and album
 * listeners, feeds camera and album results into it, and turns a send click into a CommentSendTask
 * for a text-and-image draft. There are two send paths. With an OnReplyConfirmedListener set,
 * login and restriction are checked, the listener is told, and retryCount caps pending sends at
 * three, lowered again by ReplyCommentSendCallback. Without it, the send button is disabled and a
 * progress view shown until CommentSendCallback restores them. After each non-empty click
 * currentMeta returns to defaultMeta.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.table.CommentContentTable;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;
import com.dormevio.zhiyue.android.view.common.LoginChecker;
import com.dormevio.zhiyue.android.view.activity.ImageSelectPanel;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * commentView, activity, zhiyueModel, currentMeta, defaultMeta and commentResultListener are used
 * unqualified here and are inherited from CommentInputBaseController.
 */
public class CommentInputViewV2Controller extends CommentInputBaseController {
	
	public interface OnReplyConfirmedListener{
		void onReplyConfirmed();
	}

	/**
	 * Owns the selected images; the send click, the cancel methods and the send callbacks all read
	 * or reset its list.
	 */
	public ImageSelectPanel imageController;
	/**
	 * Progress view shown during a send and set INVISIBLE by the send callbacks; it is looked up
	 * only on the path without a reply listener, so on the reply path it keeps whatever an earlier
	 * lookup stored, or null.
	 */
	View toastView;
    /**
     * Request codes that mark camera and album results in onActivityResult; both are also handed
     * to the image panel.
     */
    int albumRequestCode;
    int cameraRequestCode;
    String draftText = null;
    boolean sending = false;
    /**
     * Count of reply-path sends started but not yet finished.
     */
    int retryCount = 0;
    
    /**
     * When non-null, selects the reply send path in ReplyClickListener.
     */
    OnReplyConfirmedListener replyListener; 

    public CommentInputViewV2Controller(Activity context,CommentInputView commentInputView, int innerPanelHeightPX, boolean fullScreen,
			InputEventListener inputEventListener, int albumRequestCode, int cameraRequestCode, OnReplyConfirmedListener onReplyConfirmedListener) {
		// Defaults the comment type to CommentDraft.COMMENT_TYPE_ARTICLE.
		this(context, commentInputView, innerPanelHeightPX, fullScreen, inputEventListener, albumRequestCode, cameraRequestCode, CommentDraft.COMMENT_TYPE_ARTICLE, onReplyConfirmedListener);
	}

    public CommentInputViewV2Controller(Activity context, CommentInputView inputView, int innerPanelHeightPX, boolean fullScreen, InputEventListener inputEventListener, 
    		int albumRequestCode, int cameraRequestCode, int commentType, OnReplyConfirmedListener onReplyConfirmedListener) {
		super(inputView, innerPanelHeightPX, fullScreen, inputEventListener, commentType);

		this.albumRequestCode = albumRequestCode;
		this.cameraRequestCode = cameraRequestCode;
		this.replyListener = onReplyConfirmedListener;
		
        // The cast throws ClassCastException if the activity's application is not a
        // ZhiyueApplication.
        ZhiyueApplication application = (ZhiyueApplication) context
                .getApplication();
        // 图片选择面板，最多 9 张
        imageController = new ImageSelectPanel(context, application.getImageWorker(), application.getDisplayMetrics(),
        		inputView.imageListLayout, 
        		inputView.imageAddButton,
        		inputView.imageTipText,
                DensityUtils.dp2px(context, 85.0F), 9, false,
                albumRequestCode, cameraRequestCode, new CommentCountListener(this, inputView),new AlbumPanelListener(this, inputView),
                inputView.imagePanel);
        // Installs the send handler; showReplyView installs a fresh one as well.
        inputView.setOnSendClickListener(new ReplyClickListener());
        
	}
    
    public void onActivityResult(final int requestCode, int resultCode,
            final Intent data) {
        // Results with any other request code are ignored here.
        if (requestCode == cameraRequestCode || requestCode == albumRequestCode) {
            // A successful camera result first resets the panel's images before the panel handles
            // it; album results keep the current selection.
            if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
                imageController.resetImages(false);
            }
            imageController.onActivityResult(requestCode, resultCode, data);
            
            List<ImageDraftImpl> list = imageController.getImageInfos();

            // Once at least one image is chosen, the bar enters replying mode and the emoji and
            // voice panels close with their icons unselected, leaving the image panel in front.
            if (list != null && list.size() > 0 && commentView instanceof CommentInputView) {
                ((CommentInputView)commentView).setReplying(true);
                commentView.emojiPanel.setVisibility(View.GONE);
                if ((ImageView)commentView.rootView.findViewById(R.id.ico_comment_emoji) != null) {
                    ((ImageView)commentView.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
                }
                commentView.voicePanel.setVisibility(View.GONE);
                if ((ImageView)commentView.rootView.findViewById(R.id.img_switch_voice) != null) {
                    ((ImageView)commentView.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
                }
            }
        }
    }
    
    public List<ImageDraftImpl> getImageInfos(){
    	return imageController.getImageInfos();
    }

    public void setImageList(List<ImageDraftImpl> list){
        imageController.setImageInfos(list);
    }

    public void setReplyListener(OnReplyConfirmedListener replyListener) {
		this.replyListener = replyListener;
	}

    public void setDraftText(String draftText) {
        commentView.setDraftText(draftText);
    }

    /**
     * This and several methods below cast commentView without a check, so they throw
     * ClassCastException if it is not a CommentInputView.
     */
    public void showReplyView(View view) {
        ((CommentInputView)commentView).showReplyView(view);
        ((CommentInputView)commentView).setOnSendClickListener(new ReplyClickListener());
    }

    public void setCommentId(String commentId) {
        commentView.commentId = commentId;
    }

    public void setArticleId(String articleId) {
        commentView.articleId = articleId;
    }

    public void setPanelVisible(boolean panelVisible) {
        commentView.setPanelVisible(panelVisible);
    }

    public void setReplying(boolean replying) {
        if (commentView instanceof CommentInputView) {
            ((CommentInputView)commentView).setReplying(replying);
        }
    }

    public void bindInputChangeListener(InputChangeListener inputChangeListener) {
        ((CommentInputView)commentView).setInputChangeListener(inputChangeListener);
    }

    public void resetInput() {
        ((CommentInputView)commentView).resetInput();
    }

    /**
     * With neither text nor images, the input is cleared, the editor reopened on the same article,
     * item and comment, and currentMeta restored to defaultMeta. Otherwise the text, not the
     * images, is stored as a CommentContentTable row stamped with the current time in
     * milliseconds, the input is dismissed, and in the three forum or preview activities the reply
     * bar is hidden.
     */
    public void onCancelReplyComment() {
        TraceUtils.beginTracer("CommentInputViewV2Controller_onCancelReplyComment");
        if (commentView instanceof CommentInputView) {
            CommentInputView impl = (CommentInputView) commentView;
            String text = impl.getInputText();
            List<ImageDraftImpl> list = imageController.getImageInfos();
            if (StringUtils.isBlank(text) && (list == null || list.size() == 0)) {
                impl.clearInput(true);
                openCommentEditor(impl.articleId,
                        impl.itemId, impl.commentId);
                currentMeta = defaultMeta;
            } else {
                impl.addCommentContent(new CommentContentTable(impl.articleId, impl.itemTitle,
                        impl.itemId, impl.commentId, impl.getInputText(), System.currentTimeMillis()
                                + ""));
                impl.dismissInput();
                if (activity instanceof ArticleForumNewActivity|| activity instanceof ArticleForumActivity || activity instanceof TougaoPreviewActivity) {
                	commentView.setReplyBarVisible(false);
				}
            }
        }
       // For those same activity types the comment panel closes in both cases, after the branch
       // above.
       if (activity instanceof ArticleForumNewActivity|| activity instanceof ArticleForumActivity || activity instanceof TougaoPreviewActivity)
       showCommentPanel(false);
        TraceUtils.endTracer("CommentInputViewV2Controller_onCancelReplyComment");
    }

    /**
     * Unlike onCancelReplyComment, it discards text and images without saving anything, then
     * restores defaultMeta.
     */
    public void cancelReply() {
        if (commentView instanceof CommentInputView) {
            ((CommentInputView)commentView).clearInput(true);
        }
        imageController.resetImages(false);
        currentMeta = defaultMeta;
    }

    public void addCommentContent(CommentContentTable commentContentTable) {
        ((CommentInputView)commentView).addCommentContent(commentContentTable);
    }

    public void openCommentEditor(String articleId, String itemId, String commentId) {
        ((CommentInputView)commentView).openCommentEditor(articleId, itemId, commentId);
    }

	/**
	 * Handles one send click; the callbacks reach the controller through its controller field.
	 */
	@NBSInstrumented
	class ReplyClickListener implements View.OnClickListener {
        // 供发送回调访问所属的控制器
        final CommentInputViewV2Controller controller = CommentInputViewV2Controller.this;

        @Override
        @Instrumented
        public void onClick(View v) {
            // The entry hook is paired with onClickEventExit on every return path below.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            TraceUtils.beginTracer("CommentInputViewV2Controller_beginReplyMeta");

            String text = ((CommentInputView)commentView).getInputText();
            List<ImageDraftImpl> list = imageController.getImageInfos();
            // A click with blank text and no images stops here with a toast and sends nothing.
            if (StringUtils.isBlank(text) && (list == null || list.size() == 0)) {
                ToastUtils.showText(activity, "评论内容不能为空");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Reply path: a user who fails checkLogin or is restricted stops here; otherwise
            // sending stays enabled and the listener is told before the task is built.
            if (replyListener != null) {
				if (!checkLogin() || checkLogin() && LoginChecker.isRestricted(zhiyueModel.getUser(), activity)) {
				    NBSEventTraceEngine.onClickEventExit();
					return;
				}
				((CommentInputView)commentView).setSendEnabled(true);
				replyListener.onReplyConfirmed();
			} else {
				((CommentInputView)commentView).setSendEnabled(false);
			}
            // The draft captures currentMeta's ids now, before currentMeta is reset at the end of
            // the click, along with the current time in milliseconds, the text, the image list, 0
            // and commentType.
            TextImageCommentDraft textImageCommentDraft = new TextImageCommentDraft(
                    System.currentTimeMillis(),
                    currentMeta.articleId,
                    currentMeta.articleItemId,
                    currentMeta.commentId,
                    text, list, 0, commentType);
            // A restricted user gets a blocked-post toast and no task starts, yet currentMeta is
            // still reset below.
            if (LoginChecker.isRestricted(zhiyueModel.getUser(), activity)) {
                ToastUtils.showTextRes(activity, R.string.forum_comment_blocked_post_failed);
            } else {
                ZhiyueApplication application = (ZhiyueApplication) activity
                        .getApplicationContext();
            	// Only the path without a reply listener disables sending and looks up the
            	// progress view; CommentSendCallback later re-enables and hides them.
            	if (replyListener == null) {
            		((CommentInputView)commentView).setSendEnabled(false);
            		toastView = activity.findViewById(R.id.tv_afn_toast);
				}
            	if (toastView != null) {
            		toastView.setVisibility(View.VISIBLE);
				}
                if (replyListener != null) {
                    // Example: with two reply sends pending, a click raises retryCount to 3 and
                    // sends; another click raises it to 4, skips sending and drops it back to 3.
                    retryCount++;
                    if (retryCount <= 3) {
                        // The reply task takes an extra true argument the plain task lacks and
                        // reports to ReplyCommentSendCallback, which lowers retryCount when it
                        // finishes.
                        CommentSendTask sendCommentCallable = new CommentSendTask(zhiyueModel, textImageCommentDraft, activity,
                                application.getDraftManager(),
                                (NotificationManager) activity
                                        .getSystemService(Context.NOTIFICATION_SERVICE),
                                false, true, application.getImageWorker(), new ReplyCommentSendCallback(ReplyClickListener.this, textImageCommentDraft));
                        sendCommentCallable
                                .execute();
                    } else {
                        retryCount--;
                    }
                } else {
                    CommentSendTask sendCommentCallable = new CommentSendTask(zhiyueModel, textImageCommentDraft, activity,
                            application.getDraftManager(),
                            (NotificationManager) activity
                                    .getSystemService(Context.NOTIFICATION_SERVICE),
                            false, application.getImageWorker(), new CommentSendCallback(ReplyClickListener.this, textImageCommentDraft));
                    sendCommentCallable
                            .execute();
                }
            }
            // The reset runs on every path past the empty check, even when no task started, so the
            // next click uses defaultMeta unless currentMeta is set again.
            currentMeta = defaultMeta;
            PhoneUtils.hideSoftInput(commentView.inputEdit, activity, true);

            TraceUtils.endTracer("CommentInputViewV2Controller_beginReplyMeta");
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
