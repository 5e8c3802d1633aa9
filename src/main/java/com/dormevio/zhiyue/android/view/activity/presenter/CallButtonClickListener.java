/*
 * Handles a tap by steering the signed-in viewer toward contacting the creator of the card held in
 * the shared CreatorInfoHolder. When creatorInfo is absent, or its name or phone is blank, the tap
 * opens a private chat with the creator and posts an action message. When both are present, it
 * sends the contact details through PrivateMessageSender instead. Every route first sends
 * anonymous users to the login screen and stops users from messaging their own id. The handler
 * reads zhiyueModel, userId and cardMeta from the holder, and on each tap with creatorInfo it
 * overwrites the holder's userName, contactPhone, contactAddress and tip fields.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.ApiConstants.ApiRequestBuilder.LoginSource;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.PrivateMessageSender;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallButtonClickListener implements View.OnClickListener {
    /**
     * Shared with the holder's other listeners. Its userId keeps the default "0" unless
     * bindContactActions found a creator on cardMeta before this listener was made.
     */
    private final CreatorInfoHolder holder;
    /**
     * Captured when bindContactActions attached this listener to callCreatorButton. It may be
     * null, which sends every tap to the chat route.
     */
    private final ArticleCreatorInfo creatorInfo;
    private final Activity activity;

    CallButtonClickListener(CreatorInfoHolder holder, ArticleCreatorInfo creatorInfo, Activity activity) {
        this.holder = holder;
        this.creatorInfo = creatorInfo;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Trace enter and exit calls bracket the handler. Each return below calls onClickEventExit
        // first, so every enter is paired with exactly one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (creatorInfo == null) {
            // A null session model makes the tap do nothing apart from the trace calls.
            if (holder.zhiyueModel != null) {
                if (holder.zhiyueModel.isUserAnonymous()) {
                    // Anonymous viewers are sent to log in, passing the MESSAGE source and the
                    // creator id.
                    VipLoginActivity.start(this.activity, LoginSource.MESSAGE, holder.userId);
                } else {
                    String loginUserId = holder.zhiyueModel.getUser().getId();
                    // Blocks messaging oneself: if the creator id equals the signed-in user's id,
                    // only a toast is shown.
                    if (StringUtils.equals(holder.userId, loginUserId)) {
                        ToastUtils.showToast(this.activity, R.string.error_dont_send_to_self);
                    } else {
                        // The chat needs the creator's name and the article item id, so a card
                        // without an article or creator ends the tap silently.
                        if (holder.cardMeta == null || holder.cardMeta.getArticle() == null || holder.cardMeta.getArticle().getCreator() == null) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        // Channel id defaults to "0". When the card has clip meta, that value is
                        // turned into its string form by concatenation.
                        String channelId = "0";
                        if (holder.cardMeta.getClip() != null && holder.cardMeta.getClip().getMeta() != null) {
                            channelId = holder.cardMeta.getClip().getMeta() + "";
                        }
                        ChattingLauncher.startPrivateChatting(this.activity, holder.userId, holder.cardMeta.getArticle().getCreator().getName(),
                                holder.cardMeta.getArticle().getItemId(), channelId);
                        // After the chat opens, an action message naming the article's creater is
                        // sent through a service built on the application context, with a null
                        // second argument.
                        ActionMessageService actionMessageService = new ActionMessageService(ZhiyueApplication.getApplication());
                        actionMessageService.sendActionMessage(holder.cardMeta.getArticle().getCreater(), null);
                    }
                }
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Contact fields are copied into the shared holder on every tap, replacing whatever an
        // earlier tap or the other call listener left there.
        holder.userName = creatorInfo.getName();
        holder.contactPhone = creatorInfo.getPhone();
        holder.contactAddress = creatorInfo.getAddress();
        holder.tip = creatorInfo.getTip();
        // Without both a name and a phone there is nothing to send, so this falls back to the same
        // chat route as a null creatorInfo.
        if (StringUtils.isBlank(holder.userName) || StringUtils.isBlank(holder.contactPhone)) {
            if (holder.zhiyueModel != null) {
                if (holder.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.start(this.activity, LoginSource.MESSAGE, holder.userId);
                } else {
                    String loginUserId = holder.zhiyueModel.getUser().getId();
                    if (StringUtils.equals(holder.userId, loginUserId)) {
                        ToastUtils.showToast(this.activity, R.string.error_dont_send_to_self);
                    } else {
                        if (holder.cardMeta == null
                                || holder.cardMeta.getArticle() == null
                                || holder.cardMeta.getArticle().getCreator() == null) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        String channelId = "0";
                        if (holder.cardMeta.getClip() != null && holder.cardMeta.getClip().getMeta() != null) {
                            channelId = holder.cardMeta.getClip().getMeta() + "";
                        }
                        ChattingLauncher.startPrivateChatting(this.activity, holder.userId, holder.cardMeta.getArticle().getCreator().getName(),
                                holder.cardMeta.getArticle().getItemId(), channelId);
                        ActionMessageService actionMessageService = new ActionMessageService(ZhiyueApplication.getApplication());
                        actionMessageService.sendActionMessage(holder.cardMeta.getArticle().getCreater(), null);
                    }
                }
            }
        } else {
            // 根据用户信息判断登录和真实用户
            if (holder.zhiyueModel != null) {
                if (holder.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.start(this.activity, LoginSource.MESSAGE, holder.userId);
                } else {
                    String loginUserId = holder.zhiyueModel.getUser().getId();
                    if (StringUtils.equals(holder.userId, loginUserId)) {
                        ToastUtils.showToast(this.activity, R.string.error_dont_send_to_self);
                    } else {
                        // With name and phone present, the card and all four contact fields go to
                        // PrivateMessageSender; address and tip may still be blank.
                        PrivateMessageSender sender = new PrivateMessageSender(this.activity);
                        sender.send(holder.cardMeta, holder.userName, holder.contactPhone, holder.contactAddress, holder.tip);
                    }
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
