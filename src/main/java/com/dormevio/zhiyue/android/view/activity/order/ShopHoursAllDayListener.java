/*
 * Click handler for the all-day control on the order edit screen. When checked, it fills the begin
 * and end shop-hour fields with the all-day strings and makes both hour rows unclickable. When
 * unchecked, it restores the default strings and makes the rows clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopHoursAllDayListener implements View.OnClickListener {
    private final OrderDetailEditActivity activity;

    ShopHoursAllDayListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only the check box state at click time decides the branch.
        if (activity.allDayCheck.isChecked()) {
            // Making both rows unclickable keeps the all-day values from being changed through
            // those rows while the box is checked.
            activity.shopHourBegin.setText(activity.getString(R.string.shop_hours_all_day_begin));
            activity.shopHourEnd.setText(activity.getString(R.string.shop_hours_all_day_end));
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin))
                    .setClickable(false);
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end))
                    .setClickable(false);
        } else {
            // Unchecking writes the default strings, not whatever hours were shown before all-day
            // was turned on.
            activity.shopHourBegin.setText(activity.getString(R.string.shop_hours_default_begin));
            activity.shopHourEnd.setText(activity.getString(R.string.shop_hours_default_end));
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin))
                    .setClickable(true);
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end))
                    .setClickable(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
