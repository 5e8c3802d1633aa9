/*
 * Click handler for an order row's call area: it reads the order's "tel" data entry, prefixes it
 * with "tel:" and passes it to the phone helper with the binder's activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;

class CallCustomerClickListener implements View.OnClickListener {

    final OrderGroupItemBinder binder;
    final OrderOrderMeta meta;

    CallCustomerClickListener(OrderGroupItemBinder binder, OrderOrderMeta item) {
        this.binder = binder;
        this.meta = item;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.callPhone(binder.activity.getActivity(), "tel:" + (String) meta.getData().get("tel"));
    }
}
