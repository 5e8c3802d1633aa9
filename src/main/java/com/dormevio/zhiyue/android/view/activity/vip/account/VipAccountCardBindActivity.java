/*
 * Binds a bank card in four phases: load, edit, submit and result. On create it wires the form's
 * listeners, shows the card number watcher and the bank picker, and loads the account info through
 * ActionHelper into BindAccountCallback. submitBind checks the fields in a fixed order and shows
 * only the first problem. When all checks pass, it sends bindAccount with the chosen bankId and
 * bankName, and BindResultCallback then calls showBindSuccess or showBindFail. Each of these hides
 * the form and shows its own layout. The bank fields change only through onActivityResult, which
 * then calls init to redraw the bank row.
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
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Binds a bank card: owner's name, card number, id number and bank, prefilled from the bound
 * card. A bound card can go on to the withdrawal (result 100).
 */
public class VipAccountCardBindActivity extends ZhiyueActivity {

    /**
     * Null until a bank comes back from the picker or is set elsewhere, and submitBind refuses to
     * send while bankId is blank.
     */
    String bankId;
    String bankName;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipAccountCardBindActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_card_bind);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.card_bind_title);
        findViewById(R.id.lay_bind_card).setOnTouchListener(new BindActivityTouchListener(this));
        ((EditText) findViewById(R.id.edit_card_num)).addTextChangedListener(new CardNumberWatcher(this));
        findViewById(R.id.text_card_bank).setOnClickListener(new BankSelectClickListener(this));
        findViewById(R.id.btn_bind_submit).setOnClickListener(new BindSubmitClickListener(this));
        findViewById(R.id.btn_bind_reset).setOnClickListener(new BindResetClickListener(this));
        findViewById(R.id.btn_bind_finish).setOnClickListener(new BindFinishClickListener(this));
        // The finish buttons on both the success and the fail layouts use the same listener class.
        findViewById(R.id.btn_bind_fail_finish).setOnClickListener(new BindFinishClickListener(this));
        // query calls getAccountInfo, and the result goes to BindAccountCallback.
        new ActionHelper<AccountInfoMeta>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().getAccountInfo();
            }
        }.setCallback(new BindAccountCallback(this)).execute();
    }

    /**
     * Only shows the header spinner; init hides it again.
     */
    void showProgress(int messageId) {
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    /** The form is ready: the bank row shows the bank picked. */
    void init() {
        // init is also called after each bank pick, so it must stay harmless to repeat.
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_card_bank)).setText(StringUtils.isNotBlank(bankName) ? bankName
                : getString(R.string.card_bind_pick_bank));
    }

    /**
     * Values are trimmed, so a field holding only spaces counts as blank.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** Checks the form, then saves the card. */
    void submitBind() {
        final String name = text(R.id.edit_card_owner_name);
        // Inner spaces are removed before the check, e.g. "6222 0212 3456 7890" becomes 16 digits
        // and passes.
        final String account = text(R.id.edit_card_num).replace(" ", "");
        final String certId = text(R.id.edit_card_owner_certId);
        // Zero means no problem, since Android resource ids are never 0. The first failing check
        // wins, in the order name, card, id number, bank.
        int warning = 0;
        if (StringUtils.isBlank(name)) {
            warning = R.string.card_bind_name_empty;
        } else if (!account.matches("\\d{16,19}")) {
            warning = R.string.card_bind_num_error;
        } else if (StringUtils.isBlank(certId)) {
            warning = R.string.card_bind_cert_empty;
        } else if (StringUtils.isBlank(bankId)) {
            // A missing bank shows the picker's own prompt as the warning.
            warning = R.string.card_bind_pick_bank;
        }
        if (warning != 0) {
            TextView warningView = (TextView) findViewById(R.id.text_warning);
            warningView.setText(warning);
            warningView.setVisibility(View.VISIBLE);
            // The warning stays visible and nothing is sent.
            return;
        }
        new ActionHelper<AccountInfoMeta>() {
            @Override
            protected void query(Result result) throws Exception {
                // The values are final locals, so query reads exactly what was checked, even if
                // the fields change afterwards.
                result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().bindAccount(name, account,
                        certId, bankId, bankName);
            }
        }.setCallback(new BindResultCallback(this)).execute();
    }

    void showBindSuccess(AccountInfoMeta meta) {
        findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
        findViewById(R.id.lay_bind_success).setVisibility(View.VISIBLE);
        // The withdraw button's listener is given the bind result, so the next step gets the bound
        // card.
        findViewById(R.id.btn_bind_withdraw).setOnClickListener(new WithdrawClickListener(this, meta));
    }

    void showBindFail(String message) {
        findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
        findViewById(R.id.lay_bind_fail).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_bind_fail)).setText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with OK and data updates the bank; a cancelled pick keeps the
        // previous choice.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            bankId = data.getStringExtra("bankId");
            bankName = data.getStringExtra("bankName");
            init();
        }
    }
}
