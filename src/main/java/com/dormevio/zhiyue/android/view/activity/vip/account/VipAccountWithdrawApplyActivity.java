/*
 * The withdrawal screen: on create it wires the form, the amount watcher, and the buttons for
 * verify, cancel, done, retry and finish. It then shows the header spinner and asks the model for
 * the withdrawal quota through WithdrawQuotaCallback. show turns the stored quota into the
 * displayed balance, and getInputAmount reads the typed amount for the listeners. A result for
 * request code 101 replaces the form with either the success or the fail layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The withdrawal form: the balance, the amount to withdraw (no more than the balance), and the
 * phone verification that applies for it.
 */
public class VipAccountWithdrawApplyActivity extends ZhiyueActivity {

    /**
     * Not set by any code here; show reads it and treats null as a zero balance.
     */
    AccountInfoMeta withdrawQuota;
    /**
     * The balance as last shown, e.g. a quota amount of 50.5 shows 50.5, and a missing quota shows
     * 0.
     */
    float amount;
    /**
     * Not written by any code here; the listeners that hold this activity can reach it.
     */
    float withdrawAmount;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipAccountWithdrawApplyActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_withdraw_apply);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.withdraw_title);
        findViewById(R.id.lay_withdraw).setOnTouchListener(new WithdrawTouchListener(this));
        ((EditText) findViewById(R.id.edit_withdraw_amount)).addTextChangedListener(new WithdrawAmountWatcher(this));
        findViewById(R.id.btn_apply).setOnClickListener(new WithdrawVerifyClickListener(this));
        findViewById(R.id.btn_withdraw_cancel).setOnClickListener(new WithdrawCancelClickListener(this));
        findViewById(R.id.btn_withdraw_done).setOnClickListener(new WithdrawDoneClickListener(this));
        findViewById(R.id.btn_withdraw_retry).setOnClickListener(new WithdrawLayoutClickListener(this));
        findViewById(R.id.btn_withdraw_finish).setOnClickListener(new WithdrawFinishClickListener(this));
        // The spinner stays up until show runs.
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        ((ZhiyueApplication) getApplication()).getZhiyueModel().getWithdrawQuota(new WithdrawQuotaCallback(this));
    }

    /** Shows the balance the quota gave. */
    void show() {
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        amount = withdrawQuota != null ? withdrawQuota.getAmount() : 0;
        ((TextView) findViewById(R.id.text_withdraw_balance)).setText(getString(R.string.withdraw_balance, amount));
    }

    float getInputAmount() {
        try {
            // Parses the raw text: "12.5" gives 12.5, while an empty field or "abc" throws and
            // gives 0.
            return Float.parseFloat(((EditText) findViewById(R.id.edit_withdraw_amount)).getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, including back, shows the fail layout.
        if (requestCode == 101) {
            findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
            findViewById(resultCode == RESULT_OK ? R.id.lay_withdraw_success : R.id.lay_withdraw_fail)
                    .setVisibility(View.VISIBLE);
        }
    }
}
