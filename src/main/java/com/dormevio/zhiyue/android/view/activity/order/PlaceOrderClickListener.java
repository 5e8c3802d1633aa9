/*
 * Submits an order from the confirmation screen. It first disables the buy button, then collects
 * the phone, missing fields and contact parameters from the contact form. It adds flags for self
 * pickup or home delivery and an online-payment flag taken from the checkboxes. If the activity's
 * checkContact rejects the contact details, the button is re-enabled. Otherwise placeOrder is
 * called with the item id and revision from the launching intent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@NBSInstrumented
class PlaceOrderClickListener implements View.OnClickListener {

    final OrderProductPlaceConfirmActivity activity;
    final OrderContactForm productInfo;
    final Map params;

    PlaceOrderClickListener(
            OrderProductPlaceConfirmActivity activity, OrderContactForm productInfo, Map params) {
        this.activity = activity;
        this.productInfo = productInfo;
        this.params = params;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Disabled before validation so repeated taps cannot send a second order. It is re-enabled
        // below on failed validation, or by OrderPlaceCallback on a failed request.
        activity.findViewById(R.id.btn_buy).setEnabled(false);

        String phone = productInfo.getPhone();
        Set<String> missingFields = productInfo.getMissingFields();
        TreeMap<String, String> contactParams = productInfo.getContactParams();
        if (((CheckBox) activity.findViewById(R.id.check_select_self)).isChecked()) {
            // A flag is added only when its box is checked. An unchecked box leaves the key absent
            // rather than setting it to "0".
            contactParams.put("self", "1");
        }
        if (((CheckBox) activity.findViewById(R.id.check_select_to_home)).isChecked()) {
            contactParams.put("toHome", "1");
        }
        // Unlike the delivery flags, this value is always sent, as "1" for online payment or "0"
        // otherwise.
        String payWithOnline = "0";
        if (((CheckBox) activity.findViewById(R.id.check_select_online)).isChecked()) {
            payWithOnline = "1";
        }

        if (!activity.checkContact(phone, missingFields, contactParams)) {
            activity.findViewById(R.id.btn_buy).setEnabled(true);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // params is passed through unchanged from construction; contactParams carries the flags
        // added above.
        activity.placeOrder(activity.getIntent().getStringExtra("ITEM_ID"),
                activity.getIntent().getStringExtra("ITEM_REV"),
                params, contactParams, payWithOnline);
        NBSEventTraceEngine.onClickEventExit();
    }
}
