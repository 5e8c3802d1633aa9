/*
 * Handles the reply to the account-info request made from the rush-pay confirm dialog. A reply
 * with code "0" opens ShopAccountPayModeActivity using item and payment fields read from the edit
 * activity; any other reply shows a failure toast. The activity is reached through
 * parent.owner.activity, so it depends on the RushPayConfirmListener and RushPayToggleListener
 * chain that created this callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;

class AccountInfoCallback implements ActionHelper.ActionCallback {
    final RushPayConfirmListener parent;

    AccountInfoCallback(RushPayConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception ex, Object data, int tag) {
        // The untyped result is cast first, so a result of any other type throws
        // ClassCastException before any check runs.
        onAccountInfo(ex, (AccountInfoMeta) data, tag);
    }

    @Override
    public void onBegin() {
        this.parent.owner.activity.showToast(R.string.loading);
    }

    public void onAccountInfo(Exception ex, AccountInfoMeta data, int tag) {
        if (ex == null && data != null && StringUtils.equals(data.getCode(), "0")) {
            // Whether data.getAccount() is non-blank is passed as a boolean, and 5 is passed
            // unchanged as the last argument.
            ShopAccountPayModeActivity.start(this.parent.owner.activity.getActivity(), this.parent.owner.activity.itemId, this.parent.owner.activity.payOnline, this.parent.owner.activity.payMode, StringUtils.isNotBlank(data.getAccount()), 5);
            return;
        }
        // The failure text is the load-failed string followed by the exception message and the
        // server message. Each is appended only when its source object is non-null, and a null
        // message appears as the text "null".
        this.parent.owner.activity.showToastText(this.parent.owner.activity.getString(R.string.load_data_failed) + (ex != null ? ex.getMessage() : "") + (data != null ? data.getMessage() : ""));
    }
}
