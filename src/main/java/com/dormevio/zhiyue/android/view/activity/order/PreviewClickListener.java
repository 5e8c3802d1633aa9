/*
 * Click handler that sends the edit form to OrderProductDetailPreviewActivity without submitting
 * it. After checkInput passes, it reads either the group fields or the normal fields and the
 * optional rush fields. It then picks an item type (2 for group, 1 for rush, 0 for plain), turns
 * the start and close text into times, and starts the preview with the collected values. A failure
 * inside the time step shows a data-format toast instead of opening the preview.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    PreviewClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Images are read before validation, and an empty list is not rejected here.
        List<ImageDraftImpl> images = this.activity.imageController.getImageInfos();
        // The failed-validation return also calls onClickEventExit, keeping the trace balanced.
        if (!this.activity.checkInput()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // These defaults stay in place when a branch leaves a value unset: prices 0.0, type 0,
        // minimum 0, and empty start, close and notice.
        double item_group_price = 0.0d;
        double item_group_origin_price = 0.0d;
        double item_original_price = 0.0d;
        int item_type = 0;
        int edit_group_min_amount = 0;
        String rushStart = "";
        String rushClose = "";
        String groupNotice = "";
        long startTime;
        long endTime;
        if (this.activity.isGroup) {
            // There is no blank check here, so a blank or non-numeric original price throws
            // NumberFormatException, which the try below does not cover.
            item_group_origin_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_product_original_price)).getText().toString()).doubleValue();
            if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString())) {
                item_group_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString()).doubleValue();
            } else {
                // A blank group price falls back to the original price: an original of 50.0 with
                // an empty group price previews 50.0 for both.
                item_group_price = item_group_origin_price;
            }
            item_type = 2;
            if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString())) {
                edit_group_min_amount = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString()).intValue();
            }
            rushStart = ((TextView) this.activity.findViewById(R.id.text_group_start)).getText().toString();
            rushClose = ((TextView) this.activity.findViewById(R.id.text_group_close)).getText().toString();
            groupNotice = ((TextView) this.activity.findViewById(R.id.text_group_notice)).getText().toString();
        } else {
            // For a non-group item this same value is also copied into item_group_origin_price at
            // the end of the branch.
            item_original_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_order_product_original_price)).getText().toString()).doubleValue();
            if (this.activity.rushCheckBox.isChecked()) {
                item_type = 1;
                if (StringUtils.isNotBlank(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString())) {
                    item_group_price = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString()).doubleValue();
                } else {
                    // A blank rush price falls back to the original price, the same way the group
                    // branch does.
                    item_group_price = item_original_price;
                }
                rushStart = ((TextView) this.activity.findViewById(R.id.text_rush_start)).getText().toString();
                rushClose = ((TextView) this.activity.findViewById(R.id.text_rush_close)).getText().toString();
            }
            item_group_origin_price = item_original_price;
        }
        try {
            // TIME_VALID stays in both times for a plain item, or for a rush item whose start or
            // close is blank.
            startTime = OrderProductMeta.TIME_VALID;
            endTime = OrderProductMeta.TIME_VALID;
            if (this.activity.isGroup) {
                // Group times use the day-based parsers and are parsed even when blank. Rush times
                // are parsed only when both are non-blank.
                startTime = DateUtils.parseDayStart(rushStart);
                endTime = DateUtils.parseDayEnd(rushClose);
            } else if (this.activity.rushCheckBox.isChecked() && StringUtils.isNotBlank(rushStart) && StringUtils.isNotBlank(rushClose)) {
                startTime = DateUtils.parseDateTime(rushStart);
                endTime = DateUtils.parseDateTime(rushClose);
            }
            // Arguments are positional. The null and the fixed 1, 0, 0 and 0 are passed unchanged,
            // so a new value must go in its exact slot.
            OrderProductDetailPreviewActivity.start(this.activity.getActivity(), null, this.activity.nameEdit.getText().toString(), this.activity.descEdit.getText().toString(), item_original_price, item_group_origin_price, this.activity.deliveryToHome, this.activity.deliveryMinAmount, this.activity.deliverySelf, this.activity.deliveryAddress, images, item_type, item_group_price, rushStart, rushClose, edit_group_min_amount, groupNotice, 1, 0, 0, startTime, endTime, 0);
        } catch (Exception e) {
            // Only failures inside this try reach this toast, such as a time that does not parse.
            this.activity.showToast(R.string.error_data_format);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
