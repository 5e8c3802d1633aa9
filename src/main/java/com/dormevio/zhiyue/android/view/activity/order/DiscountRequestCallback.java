/*
 * Receives the result of a discount-code check and applies it to the order confirmation activity.
 * onBegin shows a loading dialog and handle passes the result to showResult. showResult closes
 * that dialog, then tries four failure cases in turn: an error, no result, a nonzero result code,
 * and a discount that cannot be converted. Each failure shows a message, records tracking with
 * actionId "11" and returns. Only when all checks pass does it store the discount and code on the
 * activity, track with actionId "10" and refresh the total.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.async.ActionTask;

class DiscountRequestCallback implements ActionTask.ActionCallback {
    final DiscountCodeClickListener outer;
    final String discountCode;

    DiscountRequestCallback(DiscountCodeClickListener outer, String discountCode) {
        this.outer = outer;
        this.discountCode = discountCode;
    }

    @Override
    public void onBegin() {
        outer.activity.showLoadingDialog(R.string.order_loading_discount);
    }

    @Override
    public void handle(Exception e, Object result, int weight) {
        // The cast assumes the task delivers a DiscountMeta or null; null reaches the meta == null
        // branch.
        DiscountMeta meta = (DiscountMeta) result;
        showResult(e, meta, weight);
    }

    public void showResult(Exception error, DiscountMeta meta, int weight) {

        // The dialog is closed before any branch, so every outcome, success or failure, removes
        // the loading state shown in onBegin.
        if (outer.activity.loadingDialog != null) {
            outer.activity.loadingDialog.dismiss();
        }
        if (error != null) {
            ToastUtils.showError(outer.activity.getActivity(), error);
            ZhiyueApplication.instance.getTrackData().actionId = "11";
            TrackUtils.track("1", ZhiyueApplication.instance.getTrackData().serialNum, ZhiyueApplication.instance.getTrackData().entranceId, ZhiyueApplication.instance.getTrackData().goodId, ZhiyueApplication.instance.getTrackData().actionId);
            return;
        }
        if (meta == null) {
            outer.activity.showNotice(R.string.error_unknown);
            ZhiyueApplication.instance.getTrackData().actionId = "11";
            TrackUtils.track("1", ZhiyueApplication.instance.getTrackData().serialNum, ZhiyueApplication.instance.getTrackData().entranceId, ZhiyueApplication.instance.getTrackData().goodId, ZhiyueApplication.instance.getTrackData().actionId);
            return;
        }
        // A nonzero result means the server refused the code; its message is shown as is.
        if (meta.getResult() != 0) {
            outer.activity.showMessage(meta.getMessage());
            ZhiyueApplication.instance.getTrackData().actionId = "11";
            TrackUtils.track("1", ZhiyueApplication.instance.getTrackData().serialNum, ZhiyueApplication.instance.getTrackData().entranceId, ZhiyueApplication.instance.getTrackData().goodId, ZhiyueApplication.instance.getTrackData().actionId);
            return;
        }

        try {
            // If the conversion throws, the catch runs before the assignment completes, so the
            // previous discount stays in place.
            outer.activity.discount = Double.valueOf(meta.getDiscount());
        } catch (Exception ex) {
            outer.activity.showNotice(R.string.error_unknown);
            ZhiyueApplication.instance.getTrackData().actionId = "11";
            TrackUtils.track("1", ZhiyueApplication.instance.getTrackData().serialNum, ZhiyueApplication.instance.getTrackData().entranceId, ZhiyueApplication.instance.getTrackData().goodId, ZhiyueApplication.instance.getTrackData().actionId);
            return;
        }


        // The code is stored only after the discount converted, so the activity's discount and
        // discountCode are updated together on success and neither changes on failure.
        outer.activity.discountCode = discountCode;
        ZhiyueApplication.instance.getTrackData().actionId = "10";
        TrackUtils.track("1", ZhiyueApplication.instance.getTrackData().serialNum, ZhiyueApplication.instance.getTrackData().entranceId, ZhiyueApplication.instance.getTrackData().goodId, ZhiyueApplication.instance.getTrackData().actionId);
        outer.activity.refreshTotal();
    }
}
