/*
 * Click handler that validates the edit form and sends it through the activity's submitGroup or
 * submitProduct. It first needs at least one image and a passing checkInput. A group item then
 * sends its group fields to submitGroup, and any other item sends its price, stock and optional
 * rush fields to submitProduct. Every exit path closes the click trace with onClickEventExit.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    SubmitClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        double item_group_price;
        double item_original_price;
        int item_group_min_amount;
        int item_group_count;
        int item_group_limit;
        int item_stock;
        int item_type;
        double item_price;
        int item_max_amount;
        int item_limit;
        String item_start;
        String item_close;
        // With no image, a toast is shown, focus moves to the add-image button, and no other check
        // runs.
        if (this.activity.imageController.getImageInfos().size() == 0) {
            this.activity.showToast((int) R.string.order_product_img_necessary);
            ((ImageView) this.activity.findViewById(R.id.btn_add_img)).requestFocus();
            NBSEventTraceEngine.onClickEventExit();
        } else if (!this.activity.checkInput()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            if (this.activity.isGroup) {
                // The original price is parsed without a blank check. A blank or non-numeric value
                // throws NumberFormatException, which nothing in this handler catches.
                double item_group_origin_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_product_original_price)).getText().toString()).doubleValue();
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString())) {
                    item_group_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString()).doubleValue();
                } else {
                    // A blank group price falls back to the original price: an original of 50.0
                    // with an empty group price submits 50.0 as the group price.
                    item_group_price = item_group_origin_price;
                }
                // A blank minimum amount, count or limit each defaults to 0. Text such as "3"
                // parses to 3, and non-numeric text throws.
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString())) {
                    item_group_min_amount = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString()).intValue();
                } else {
                    item_group_min_amount = 0;
                }
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_group_count)).getText().toString())) {
                    item_group_count = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_count)).getText().toString()).intValue();
                } else {
                    item_group_count = 0;
                }
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_group_limit)).getText().toString())) {
                    item_group_limit = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_limit)).getText().toString()).intValue();
                } else {
                    item_group_limit = 0;
                }
                String item_group_start = ((TextView) this.activity.findViewById(R.id.text_group_start)).getText().toString();
                String item_group_close = ((TextView) this.activity.findViewById(R.id.text_group_close)).getText().toString();
                String item_group_notice = ((TextView) this.activity.findViewById(R.id.text_group_notice)).getText().toString();

                // The leading 0.0 and 0 are passed unchanged, and 2 is the group item type, the
                // same value PreviewClickListener uses.
                this.activity.submitGroup(0.0d, item_group_origin_price, 0, 2, item_group_price, item_group_min_amount, item_group_count, item_group_limit, item_group_start, item_group_close, item_group_notice);
                NBSEventTraceEngine.onClickEventExit();
                // Returning here keeps the group path from reaching the normal-product fields
                // below.
                return;
            }
            item_original_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_order_product_original_price)).getText().toString()).doubleValue();
            // Stock, like the original price, is parsed without a blank check.
            item_stock = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_order_product_stock)).getText().toString()).intValue();
            // These are the values for a non-rush product: type 0, price 0.0, maximum and limit 0,
            // and empty start and close.
            item_type = 0;
            item_price = 0.0d;
            item_max_amount = 0;
            item_limit = 0;
            item_start = "";
            item_close = "";
            if (this.activity.rushCheckBox.isChecked()) {
                item_type = 1;
                // A blank rush price stays 0.0 instead of falling back to the original price.
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString())) {
                    item_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString()).doubleValue();
                }
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_rush_max_amount)).getText().toString())) {
                    item_max_amount = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_max_amount)).getText().toString()).intValue();
                }
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_rush_limit)).getText().toString())) {
                    item_limit = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_limit)).getText().toString()).intValue();
                }
                item_start = ((TextView) this.activity.findViewById(R.id.text_rush_start)).getText().toString();
                item_close = ((TextView) this.activity.findViewById(R.id.text_rush_close)).getText().toString();
            }
            // The rush price is sent as text, so 12.5 becomes "12.5" and the default becomes
            // "0.0". The trailing 0.0, 0, "", 0, null and 0 are passed unchanged.
            this.activity.submitProduct(this.activity.shopId, this.activity.itemId, this.activity.imageController.getImageInfos(), this.activity.nameEdit.getText().toString(), this.activity.descEdit.getText().toString(), item_original_price, 0.0d, item_stock, item_type, String.valueOf(item_price), 0, item_max_amount, item_limit, item_start, item_close, "", 0, null, 0);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
