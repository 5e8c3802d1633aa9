/*
 * Loads the stored delivery settings into DispatchingSettingActivity. The reply fills the to-home
 * toggle, minimum amount, area, self-pickup toggle and address, then the two dependent layouts are
 * refreshed. onBegin shows a loading dialog, and onDeliveryInfo cancels it at the start of every
 * reply. An exception closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class DispatchSettingCallback implements ActionHelper.ActionCallback {
    final DispatchingSettingActivity activity;

    DispatchSettingCallback(DispatchingSettingActivity dispatchingSettingActivity) {
        this.activity = dispatchingSettingActivity;
    }

    @Override
    public void handle(Exception ex, Object data, int tag) {
        // The untyped result is cast, so a result of any other type throws ClassCastException
        // here.
        onDeliveryInfo(ex, (OrderDeliveryMeta) data, tag);
    }

    @Override
    public void onBegin() {
        this.activity.showLoading(R.string.loading);
    }

    public void onDeliveryInfo(Exception ex, OrderDeliveryMeta data, int tag) {
        boolean selfPickup = true;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.cancel();
        }
        if (ex != null) {
            // Without the saved settings the screen closes unsaved, so its empty fields never
            // overwrite them.
            ToastUtils.showError(this.activity.getActivity(), ex);
            this.activity.back();
        } else if (data != null) {
            // Flags arrive as strings. Only "1" turns a toggle on, and null or any other value
            // turns it off.
            this.activity.toHomeToggle.setState(data.getToHome() != null && "1".equals(data.getToHome()));
            // A minimum of exactly "0.00" is shown as an empty field, the same as null. Values
            // such as "0" or "0.0" are still shown.
            this.activity.minAmountText.setText((data.getMinAmount() == null || "0.00".equals(data.getMinAmount())) ? null : data.getMinAmount());
            this.activity.areaText.setText(data.getArea() != null ? data.getArea() : null);
            // selfPickup starts true and is cleared unless self equals "1".
            if (data.getSelf() == null || !"1".equals(data.getSelf())) {
                selfPickup = false;
            }
            this.activity.selfToggle.setState(selfPickup);
            this.activity.addressText.setText(data.getAddress() != null ? data.getAddress() : null);
            this.activity.updateToHomeLayout();
            this.activity.updateSelfLayout();
        }
    }
}
