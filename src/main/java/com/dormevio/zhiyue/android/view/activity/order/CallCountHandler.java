/*
 * Updates the shown call count after DialOwnerClickListener records a call. Only when the request
 * returned no error and a non-null result does it add one to the order meta's times and write the
 * new total into the call-count text view; otherwise nothing changes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionMessageService.ActionMessageCallback;

class CallCountHandler implements ActionMessageCallback {
    final DialOwnerClickListener parent;

    CallCountHandler(DialOwnerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        if (e == null && result != null) {
            // For example, times 3 becomes 4, and called_count_plus is then formatted with 4.
            parent.parent.shopInfo.getMeta().setTimes(parent.parent.shopInfo.getMeta().getTimes() + 1);
            ((TextView) parent.parent.presenter.activity.findViewById(R.id.text_shop_phone_call_count)).setText(String.format(
                    parent.parent.presenter.activity.getString(R.string.called_count_plus), parent.parent.shopInfo.getMeta().getTimes()));
        }
    }
}
