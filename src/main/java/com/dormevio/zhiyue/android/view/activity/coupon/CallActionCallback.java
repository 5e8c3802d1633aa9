/*
 * Acts as the callback passed to ActionMessageService when a dialed call is recorded, and keeps a
 * reference to the confirm listener that started that recording.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;

class CallActionCallback implements ActionMessageService.ActionMessageCallback {
    final CallConfirmClickListener parentListener;

    CallActionCallback(CallConfirmClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
    }
}
