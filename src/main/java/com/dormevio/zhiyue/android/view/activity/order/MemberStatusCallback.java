/*
 * Callback for a member-status request that shows a progress view while the request runs and then
 * opens the order helper for the item. On failure it still opens, but with the coupon forced to
 * "0". On success the coupon comes from the item's params. Both paths pass the item id,
 * memberIntro, owner id, member_enabled and the fixed code 8.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class MemberStatusCallback implements OrderApi.MemberStatusLoadCallback {
    final OrderPlacePreviewActivity activity;
    final OrderItemMeta meta;

    MemberStatusCallback(OrderPlacePreviewActivity _activity,
                         OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(Exception e, OrderMemberStatusManager.Status status) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // TODO 接口请求失败提示默认不加入会员
        if (e != null || status == null) {
            activity.orderHelper.open(meta.getItemId(), "0", meta
                            .getParams().get("memberIntro"), status != null && status.isJoined(),
                    meta.getOwnerUserId(), meta.getParams().get(
                            "member_enabled"),
                    8);
            return;
        }
        activity.orderHelper.open(meta.getItemId(), meta
                        .getParams().get("coupon"), meta.getParams().get(
                        "memberIntro"), status.isJoined(),
                meta.getOwnerUserId(), meta.getParams().get("member_enabled"),
                8);
    }
}
