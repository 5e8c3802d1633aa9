/*
 * Handles a tap on the dispatching feature notice: it hides the notice icon, records that the
 * notice was seen, then opens the dispatching settings screen for the item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

class DispatchingNoticeClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;

    final OrderItemMeta meta;

    DispatchingNoticeClickListener(OrderListPreviewActivity activity,
                                   OrderItemMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.iv_function_notice)
                .setVisibility(View.GONE);
        // The flag is keyed by the current user id, so each account keeps its own seen state for
        // this notice.
        activity.userSettings.setUserBoolean(activity.zhiyueModel

                .getUserId(), "function_dispatching", true);

        DispatchingSettingActivity.start(activity.getActivity(),
                meta.getItemId());
    }
}
