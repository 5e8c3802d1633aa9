/*
 * Toggles a price-range choice in the filter panel. Tapping the already selected item resets both
 * bounds to -1 and restores the normal text color. Tapping another item sets the range from 0 to
 * the value parsed from that item's string, highlights it, restores the previous item's color and
 * empties the two manual price fields. The shared state keeps the filter info, the value strings
 * and the selected view between taps.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryClickListener implements AdapterView.OnItemClickListener {

    final SecondFilterView.FilterItemState sortHolder;
    final SecondFilterView filterView;

    CategoryClickListener(SecondFilterView.FilterItemState sortHolder,
                          SecondFilterView filterView) {
        this.sortHolder = sortHolder;
        this.filterView = filterView;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Second tap on the selected item: -1 in both bounds marks the price range as unset.
        if (sortHolder.selectedView == view) {
            sortHolder.filterInfo.minPrice = -1;
            sortHolder.filterInfo.maxPrice = -1;
            view.setSelected(false);
            ((TextView) view).setTextColor(sortHolder.filterView
                    .getResources().getColor(R.color.iOS7_a));
            sortHolder.selectedView = null;
        } else {
            sortHolder.filterInfo.minPrice = 0;
            // Integer.valueOf throws NumberFormatException unless the string is a decimal integer;
            // for example, a value of "500" gives a range of 0 to 500.
            sortHolder.filterInfo.maxPrice = Integer
                    .valueOf(sortHolder.values.get(position));
            view.setSelected(true);
            ((TextView) view).setTextColor(sortHolder.filterView
                    .getResources().getColor(R.color.iOS7_d));
            if (sortHolder.selectedView != null
                    && sortHolder.selectedView != view) {
                sortHolder.selectedView.setSelected(false);
                ((TextView) sortHolder.selectedView)
                        .setTextColor(sortHolder.filterView
                                .getResources().getColor(R.color.iOS7_a));
            }
            sortHolder.selectedView = view;
            // The typed min and max boxes are emptied so they don't show a range different from
            // the preset just chosen.
            sortHolder.minPriceView.setText("");
            sortHolder.maxPriceView.setText("");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
