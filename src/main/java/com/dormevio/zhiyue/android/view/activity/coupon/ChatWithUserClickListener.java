/*
 * Handles a tap on a coupon member row by opening a private chat with that row's user, unless that
 * user is the one signed in. The signed-in id comes from the application model and is compared
 * with the coupon item's user id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatWithUserClickListener implements View.OnClickListener {
    final CouponMemberViewBinder outerAdapter;
    final CouponItemMeta couponItem;

    ChatWithUserClickListener(CouponMemberViewBinder outerAdapter, CouponItemMeta couponItem) {
        this.outerAdapter = outerAdapter;
        this.couponItem = couponItem;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The trace enter call is paired with the exit call at the end, so every path through the
        // method must reach that last line.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        String currentUserId = ((ZhiyueApplication) outerAdapter.activity.getApplication()).getModel().getUserId();
        String selectedUserId = couponItem.getUser().getUserId();

        // StringUtils.equals is used rather than String.equals, so the comparison does not call a
        // method on either id directly.
        if (StringUtils.equals(currentUserId, selectedUserId)) {
            // Chatting with yourself is refused with a toast, and no chat screen is opened.
            outerAdapter.activity.showToast(R.string.error_dont_send_to_self);
        } else {
            // The id and the display name both come from the row's coupon item, not from the
            // signed-in user.
            ChattingLauncher.startPrivateChatting(outerAdapter.activity.getActivity(),
                    couponItem.getUser().getUserId(), couponItem.getUser().getName());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
