/*
 * Loads account info for MyCardActivity. onBegin shows a loading message, then handle casts the
 * result and passes it to handleAccountInfo. That method either hands the meta to showAccountInfo
 * or builds an error text for showError.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * 获取账户信息回调
 */
class AccountInfoCallback implements ActionHelper.ActionCallback {

    final MyCardActivity activity;

    AccountInfoCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int statusCode) {
        // result must be an AccountInfoMeta or null; any other type throws ClassCastException
        // here.
        handleAccountInfo(ex, (AccountInfoMeta) result, statusCode);
    }

    @Override
    public void onBegin() {
        activity.showLoading(R.string.loading);
    }

    public void handleAccountInfo(Exception ex, AccountInfoMeta accountInfoMeta, int errorCode) {
        // Success needs all three: no exception, a non-null meta, and a code that
        // StringUtils.equals matches to the string "0".
        if (ex == null && accountInfoMeta != null && StringUtils.equals(accountInfoMeta.getCode(), "0")) {
            activity.showAccountInfo(accountInfoMeta);
        } else {
            // The error text is the load_data_failed string followed by the exception message and
            // the meta message, each replaced by an empty string when its source is null; e.g. no
            // exception and a meta with message "busy" gives the load_data_failed text then
            // "busy".
            activity.showError(activity.getString(R.string.load_data_failed)
                    + (ex != null ? ex.getMessage() : "")
                    + (accountInfoMeta != null ? accountInfoMeta.getMessage() : ""));
        }
    }

}
