/*
 * Handles a tap on the creator's call button by choosing between a direct message built from the
 * creator's contact details and a private chat with the article's creator. It reads the creator
 * id, signed-in user model and card from the shared CreatorInfoView, and writes the contact fields
 * back onto that view. The chat path first sends anonymous users to login, then refuses
 * self-messaging. Then it opens the chat and sends an action message.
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
class CallButtonClickListener2 implements View.OnClickListener {
    /**
     * Contact details given at bind time; when null, only the private-chat path can run, and when
     * set, a complete name and phone select the direct-message path.
     */
    final ArticleCreatorInfo creatorInfo;
    /**
     * Shared view whose userId, zhiyueModel and cardAtom are read at click time rather than at
     * construction, and whose userName, phone, address and tip this listener overwrites.
     */
    final CreatorInfoView infoView;
    final Activity val$activity;

    CallButtonClickListener2(CreatorInfoView infoView, ArticleCreatorInfo articleCreatorInfo, Activity activity) {
        this.infoView = infoView;
        this.creatorInfo = articleCreatorInfo;
        this.val$activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Opens a trace event that must be closed by onClickEventExit on every way out, including
        // the early returns below.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (this.creatorInfo == null) {
            if (this.infoView.zhiyueModel != null) {
                // Anonymous users go to login with the message source and the creator's userId
                // instead of opening a chat.
                if (this.infoView.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.start(this.val$activity, LoginSource.MESSAGE, this.infoView.userId);
                } else {
                    String userId = this.infoView.zhiyueModel.getUser().getId();
                    // Compares the creator id stored by bindActions with the signed-in user's id;
                    // a match only shows a toast.
                    if (StringUtils.equals(this.infoView.userId, userId)) {
                        ToastUtils.showToast(this.val$activity, R.string.error_dont_send_to_self);
                    } else if (this.infoView.cardAtom == null || this.infoView.cardAtom.getArticle() == null || this.infoView.cardAtom.getArticle().getCreator() == null) {
                        // Exit is recorded before returning so the trace opened on entry stays
                        // paired; a card without an article or creator makes the tap do nothing.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    } else {
                        // clipId stays "0" when the card has no clip or clip meta; otherwise it is
                        // the meta's string form, so a meta of 12 gives "12".
                        String clipId = "0";
                        if (!(this.infoView.cardAtom.getClip() == null || this.infoView.cardAtom.getClip().getMeta() == null)) {
                            clipId = String.valueOf(this.infoView.cardAtom.getClip().getMeta());
                        }
                        // The chat uses the creator's id and name plus the article's item id and
                        // clipId, and the action message is sent only after the chat is started,
                        // with the article's getCreater() value and null.
                        ChattingLauncher.startPrivateChatting(this.val$activity, this.infoView.userId, this.infoView.cardAtom.getArticle().getCreator().getName(), this.infoView.cardAtom.getArticle().getItemId(), clipId);
                        new ActionMessageService(ZhiyueApplication.getContext()).send(this.infoView.cardAtom.getArticle().getCreater(), null);
                    }
                }
            }
        } else {
            // Copied onto the shared view before the blank check, so these values remain on the
            // view whichever branch runs.
            this.infoView.userName = this.creatorInfo.getName();
            this.infoView.phone = this.creatorInfo.getPhone();
            this.infoView.address = this.creatorInfo.getAddress();
            this.infoView.tip = this.creatorInfo.getTip();
            // The direct route needs both name and phone non-blank; a name with an empty phone,
            // for example, falls back to the same chat flow used when creatorInfo is null.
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
        // Closes the trace for every path that did not return early.
        NBSEventTraceEngine.onClickEventExit();
    }
}
