/*
 * Handles the place-order request from the confirmation screen. onBegin shows the header progress
 * and onResult hides it. A request counts as a success only when there is no error, an order came
 * back and its code is 0. On success it opens either the payment screen or the placed-order detail
 * screen, then finishes with RESULT_OK. On failure it shows the server message or the error and
 * re-enables the buy button, which PlaceOrderClickListener disabled.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.List;

class OrderPlaceCallback implements OrderApi.OrderActionCallback {
    final OrderProductPlaceConfirmActivity activity;

    OrderPlaceCallback(
            OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception error, OrderOrderMeta order) {
        activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        if (null == error && null != order && 0 == order.getCode()) {
            // Pay type 1 sends the user on to payment; any other type, or no pay info, counts as
            // already placed.
            if (order.getPay() != null && order.getPay().getType() == 1) {
                String products = "";
                List<OrderProductCountMeta> metas = order.getProducts();
                // Builds the product ids with a leading separator. For example, ids 7 and 9 give
                // ";7;9", and a null or empty list gives "".
                for (int i = 0; metas != null && i < metas.size(); i++) {
                    products = products + ";" + metas.get(i).getId();
                }
                OrderPayActivity.start(activity.getActivity(), order.getOrderId(),
                        order.getIsShareDiscount(), true, 1, products,
                        true, order.getPayInfo());
            } else {
                activity.showNotice(R.string.order_place_success);
                OrderPlacedDetailActivity.start(activity.getActivity(), order.getOrderId(), "1");

            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (null != order && 0 != order.getCode()) {
            activity.showMessage(order.getMessage());
            activity.findViewById(R.id.btn_buy).setEnabled(true);
        } else {
            ToastUtils.showError(activity.getActivity(), error);
            activity.findViewById(R.id.btn_buy).setEnabled(true);
        }
    }
}
