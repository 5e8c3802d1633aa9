/*
 * Opens the order edit screen with a null item id and mode 0, while editing an existing item
 * passes its id with mode 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

class NewOrderClickListener implements View.OnClickListener {


    final OrderListActivity activity;

    NewOrderClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderDetailEditActivity.start(activity.getActivity(), null, 0);
    }

}
