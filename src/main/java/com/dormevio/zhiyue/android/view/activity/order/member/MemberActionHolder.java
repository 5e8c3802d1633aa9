/*
 * Wires the leave button of a member page: a click sends a leave-group request for the group id
 * given at construction, with the result going to a callback that holds this holder.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * The leave button of a member's page: the member leaves the shop's group.
 */
class MemberActionHolder {
    final MemberFunctionViewActivity.ActionView owner;

    MemberActionHolder(MemberFunctionViewActivity.ActionView owner, View leaveButton, final String groupId) {
        this.owner = owner;
        // The group id is captured once here, and the model is fetched from the application at
        // click time.
        leaveButton.setOnClickListener(v -> new OrderApi(((ZhiyueApplication) owner.activity.getApplication())
                .getZhiyueModel()).leaveGroup(groupId, new LeaveCallback(this)));
    }
}
