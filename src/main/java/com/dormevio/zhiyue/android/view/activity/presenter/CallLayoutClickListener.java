/*
 * Handles a tap on the whole call-creator layout with the same decision as the call button. It
 * sends a direct message when the bound creator details carry both a name and a phone. Otherwise
 * it opens a private chat with the article's creator. It reads the creator id, user model and card
 * from the shared CreatorInfoView at click time, and stores the copied contact fields back on that
 * view. Anonymous users are routed to login, and self-messaging only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ApiConstants.ApiRequestBuilder.LoginSource;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.PrivateMessageSender;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallLayoutClickListener implements View.OnClickListener {
    /**
     * Optional creator contact details; null limits the tap to the chat path.
     */
    final ArticleCreatorInfo creatorInfo;
    /**
     * View shared with the other listeners; its userId is filled in by bindActions before this
     * listener is created, and its contact fields are overwritten here.
     */
    final CreatorInfoView infoView;
    final Activity val$activity;

    CallLayoutClickListener(CreatorInfoView infoView, ArticleCreatorInfo articleCreatorInfo, Activity activity) {
        this.infoView = infoView;
        this.creatorInfo = articleCreatorInfo;
        this.val$activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Starts a trace event that each exit path, early returns included, closes with
        // onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (this.creatorInfo == null) {
            if (this.infoView.zhiyueModel != null) {
                // Login replaces the chat for anonymous users, passing the creator's userId along
                // with the message source.
                if (this.infoView.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.start(this.val$activity, LoginSource.MESSAGE, this.infoView.userId);
                } else {
                    String userId = this.infoView.zhiyueModel.getUser().getId();
                    // Tapping one's own card only shows the toast, since the creator id equals the
                    // signed-in id.
                    if (StringUtils.equals(this.infoView.userId, userId)) {
                        ToastUtils.showToast(this.val$activity, R.string.error_dont_send_to_self);
                    } else if (this.infoView.cardAtom == null || this.infoView.cardAtom.getArticle() == null || this.infoView.cardAtom.getArticle().getCreator() == null) {
                        // Exit is recorded before the return to keep the trace paired; with no
                        // article or creator on the card nothing is opened.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    } else {
                        // Defaults to "0" when clip or clip meta is absent; a meta of 7 would give
                        // "7".
                        String clipId = "0";
                        if (!(this.infoView.cardAtom.getClip() == null || this.infoView.cardAtom.getClip().getMeta() == null)) {
                            clipId = String.valueOf(this.infoView.cardAtom.getClip().getMeta());
                        }
                        // Chat is opened with creator id, creator name, article item id and
                        // clipId, followed by an action message carrying the article's
                        // getCreater() value and null.
                        ChattingLauncher.startPrivateChatting(this.val$activity, this.infoView.userId, this.infoView.cardAtom.getArticle().getCreator().getName(), this.infoView.cardAtom.getArticle().getItemId(), clipId);
                        new ActionMessageService(ZhiyueApplication.getContext()).send(this.infoView.cardAtom.getArticle().getCreater(), null);
                    }
                }
            }
        } else {
            // Writes the creator's details onto the shared view first, so they persist there
            // regardless of which branch follows.
            this.infoView.userName = this.creatorInfo.getName();
            this.infoView.phone = this.creatorInfo.getPhone();
            this.infoView.address = this.creatorInfo.getAddress();
            this.infoView.tip = this.creatorInfo.getTip();
            // A blank name or a blank phone sends the tap to the chat flow; only when both are
            // filled does the direct message run.
            if (StringUtils.isBlank(this.infoView.userName) || StringUtils.isBlank(this.infoView.phone)) {
                // 没有联系人信息时进入私聊
                if (this.infoView.zhiyueModel != null) {
                    if (this.infoView.zhiyueModel.isUserAnonymous()) {
                        VipLoginActivity.start(this.val$activity, LoginSource.MESSAGE, this.infoView.userId);
                    } else {
                        String userId = this.infoView.zhiyueModel.getUser().getId();
                        if (StringUtils.equals(this.infoView.userId, userId)) {
                            ToastUtils.showToast(this.val$activity, R.string.error_dont_send_to_self);
                        } else if (this.infoView.cardAtom == null || this.infoView.cardAtom.getArticle() == null || this.infoView.cardAtom.getArticle().getCreator() == null) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        } else {
                            String clipId = "0";
                            if (!(this.infoView.cardAtom.getClip() == null || this.infoView.cardAtom.getClip().getMeta() == null)) {
                                clipId = String.valueOf(this.infoView.cardAtom.getClip().getMeta());
                            }
                            ChattingLauncher.startPrivateChatting(this.val$activity, this.infoView.userId, this.infoView.cardAtom.getArticle().getCreator().getName(), this.infoView.cardAtom.getArticle().getItemId(), clipId);
                            new ActionMessageService(ZhiyueApplication.getContext()).send(this.infoView.cardAtom.getArticle().getCreater(), null);
                        }
                    }
                }
            } else {
                // 有联系人姓名和电话时直接使用
                new PrivateMessageSender(this.val$activity).send(this.infoView.cardAtom, this.infoView.userName, this.infoView.phone, this.infoView.address, this.infoView.tip);
            }
        }
        // Closes the trace opened on entry for all paths that reach the end.
        NBSEventTraceEngine.onClickEventExit();
    }
}
