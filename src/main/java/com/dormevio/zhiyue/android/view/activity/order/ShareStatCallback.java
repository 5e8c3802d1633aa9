/*
 * Updates the order confirmation screen with the user's sharing statistics. onBegin shows the
 * header progress, and showResult hides it before handling the outcome. An error produces a toast
 * and a missing result produces a generic notice. Otherwise the rebate row is shown with the
 * invite count and amount when at least one invite exists, and hidden when none exist.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.ActionTask;

class ShareStatCallback implements ActionTask.ActionCallback {
    final OrderProductPlaceConfirmActivity activity;

    ShareStatCallback(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception error, Object result, int weight) {
        // The cast assumes a ShareStatMeta or null; null is handled in showResult.
        ShareStatMeta meta = (ShareStatMeta) result;
        showResult(error, meta, weight);

    }

    public void showResult(Exception error, ShareStatMeta meta, int weight) {
        activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);

        if(null != error) {
            ToastUtils.showError(activity.getActivity(), error);
        }else if (meta == null) {
            activity.showNotice(R.string.error_unknown);
        } else {
            // A count of zero or less hides the row entirely. A count of 3 is passed to the format
            // string as the text "3", next to the invite amount.
            if (meta.getInviteCount() > 0) {
                activity.findViewById(R.id.lay_order_rebate).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.text_order_rebate)).setText(
                        String.format(activity.getString(R.string.order_discount_rebate_help), ""
                                + meta.getInviteCount(), meta.getInviteAmount()));
            } else {
                activity.findViewById(R.id.lay_order_rebate).setVisibility(View.GONE);
            }
        }
    }
}
