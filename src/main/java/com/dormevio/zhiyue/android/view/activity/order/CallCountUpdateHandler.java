/*
 * Updates the shown call count after DialPhoneClickListener records a call, reaching the order
 * through the phone item's presenter rather than through shop info held by a listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionMessageService.ActionMessageCallback;

class CallCountUpdateHandler implements ActionMessageCallback {
    final DialPhoneClickListener parent;

    CallCountUpdateHandler(DialPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // A failed request or a null result leaves both the stored count and the text unchanged;
        // on success the count goes up by exactly one, for example from 0 to 1.
        if (e == null && result != null) {
            parent.shopPhoneItem.presenter.shopInfo.getMeta().setTimes(parent.shopPhoneItem.presenter.shopInfo.getMeta().getTimes() + 1);
            ((TextView) parent.shopPhoneItem.presenter.activity.findViewById(R.id.text_shop_phone_call_count)).setText(String.format(
                    parent.shopPhoneItem.presenter.activity.getString(R.string.called_count_plus), parent.shopPhoneItem.presenter.shopInfo.getMeta().getTimes()));
        }
    }
}
