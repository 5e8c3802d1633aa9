/*
 * Click handler that works out whether an order item has membership turned on, then opens
 * MemberManagePortalActivity with that flag and the member intro text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberManagePortalActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberManageClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta meta;

    MemberManageClickListener(OrderListPreviewActivity _activity,
                              OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // 会员设置
        boolean isMember = false;
        // These defaults stand when params are missing, so the portal then gets false and the
        // empty string.
        String memberIntro = "";
        if (meta.getParams() != null) {
            // Only the exact string "1" counts as member. Params with member "1" and memberIntro
            // "Welcome" give true and "Welcome". Member "0" gives false and the empty string, and
            // the intro is never read.
            isMember = StringUtils.equals(meta.getParams().get("member"), "1");
            if (isMember) {
                memberIntro = meta.getParams().get("memberIntro");
            }
        }
        MemberManagePortalActivity.start(
                activity.getActivity(), meta.getItemId(), isMember,
                memberIntro);
        NBSEventTraceEngine.onClickEventExit();
    }
}
