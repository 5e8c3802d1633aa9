/*
 * Handles a click on the create sort tab of ShopProductListActivity. It marks this tab as active,
 * requests the product list through OrderApi in the direction picked by createSortAsc, and records
 * the sort state in the activity's sortTag, sortOrder and three direction flags. The activity's
 * inner ProductListCallback receives the loaded list. Each click reverses the direction of the
 * next request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagTabClickListener implements View.OnClickListener {

    /**
     * Owning activity whose sort fields are read and written on every click.
     */
    final ShopProductListActivity activity;
    /**
     * The three arrow icons are passed in. Only createTagArrow is left visible after a click.
     */
    final ImageView createTagArrow;
    final ImageView sellTagArrow;
    final ImageView stockTagArrow;

    TagTabClickListener(ShopProductListActivity activity, ImageView createTagArrow, ImageView sellTagArrow, ImageView stockTagArrow) {
        this.activity = activity;
        this.createTagArrow = createTagArrow;
        this.sellTagArrow = sellTagArrow;
        this.stockTagArrow = stockTagArrow;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        ((TextView) activity.findViewById(R.id.text_tag_create))
                .setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) activity.findViewById(R.id.text_tag_sell))
                .setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) activity.findViewById(R.id.text_tag_stock))
                .setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));

        // Together with the label colors set above, this marks only this tab as active: its label
        // gets iOS7_c0, the other two get iOS7_a, and only its arrow is shown.
        createTagArrow.setVisibility(View.VISIBLE);
        sellTagArrow.setVisibility(View.GONE);
        stockTagArrow.setVisibility(View.GONE);


        // createSortAsc picks the direction to request now and is then inverted. For example,
        // true sends "1" and leaves false; the next click sends "0" and sets it back to true.
        if (activity.createSortAsc) {
            // The fifth argument, "1", is the value stored in sortTag below. The sixth, "1" here,
            // is the value stored in sortOrder. The last two stay "-1" on this tab.
            new OrderApi(((ZhiyueApplication) activity.getApplication()).getAppModel()).loadProducts(activity.itemId,
                    true, true, true, "1", "1", "-1", "-1", activity.new ProductListCallback());
            activity.sortOrder = "1";
            // sortTag is not set until the end, so it still names the tab that was active before
            // this click. When this tab was already active, the arrow is rotated using the flag's
            // value before it flips. Otherwise it is reset to the down icon.
            if (StringUtils.equals(activity.sortTag, "1")) {
                activity.rotateArrow(createTagArrow, activity.createSortAsc);
            } else {
                createTagArrow.setImageResource(R.drawable.ico_down_product);
            }


            activity.createSortAsc = false;
        } else {
            // Same request with "0" as the sixth argument, which sortOrder then records.
            new OrderApi(((ZhiyueApplication) activity.getApplication()).getAppModel()).loadProducts(activity.itemId,
                    true, true, true, "1", "0", "-1", "-1", activity.new ProductListCallback());
            activity.sortOrder = "0";
            // Same rule as the other branch: rotate when this tab was already active, otherwise
            // reset the icon to the down arrow.
            if (StringUtils.equals(activity.sortTag, "1")) {
                activity.rotateArrow(createTagArrow, activity.createSortAsc);
            } else {
                createTagArrow.setImageResource(R.drawable.ico_down_product);
            }
            activity.createSortAsc = true;
        }
        // Set last, so the sortTag checks above see the previous tab.
        activity.sortTag = "1";
        // Resets the sell and stock direction flags to false, so those tabs no longer keep the
        // direction they had.
        activity.sellSortAsc = false;
        activity.stockSortAsc = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
