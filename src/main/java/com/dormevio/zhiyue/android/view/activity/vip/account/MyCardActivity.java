/*
 * Loads the member's account in the background with loadAccountInfo and hands the result to
 * AccountInfoCallback, which is built with this activity; showAccountInfo keeps the account it
 * shows in accountInfo. Changing the card and unbinding run as child activities whose replies
 * arrive in onActivityResult. An OK reply to the unbind request clears the stored account by its
 * id, and a bind that returns 100 goes straight on to the withdraw application. Any other end of a
 * bind or withdraw reloads the account.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * My card: the member's bound bank card and balance, with rows to change the card, bind a phone
 * and unbind the card (after the phone is verified).
 */
public class MyCardActivity extends ZhiyueActivity {

    /**
     * Request codes for the child screens; onActivityResult tells the replies apart by them.
     */
    static final int REQUEST_BIND = 1;
    static final int REQUEST_UNBIND = 5;
    static final int REQUEST_WITHDRAW = 6;

    /**
     * Null until an account has been shown; until then an unbind reply clears nothing.
     */
    AccountInfoMeta accountInfo;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_card);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_card_title);
        findViewById(R.id.lay_change_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipAccountCardBindActivity.start(MyCardActivity.this, REQUEST_BIND);
            }
        });
        findViewById(R.id.lay_bind_phone).setOnClickListener(new MyCardBindPhoneListener(this));
        findViewById(R.id.text_card_phone).setOnClickListener(new BindPhoneClickListener(this));
        findViewById(R.id.btn_unbind_card).setOnClickListener(new UnbindCardClickListener(this));
        loadAccountInfo();
    }

    void loadAccountInfo() {
        new ActionHelper<AccountInfoMeta>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().getAccountInfo();
            }
        }.setCallback(new AccountInfoCallback(this)).execute();
    }

    void showLoading(int messageId) {
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner so a failed load doesn't leave it running.
     */
    void showError(String message) {
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        notice(message);
    }

    void showMessage(String message) {
        notice(message);
    }

    /** Shows the card; with none bound it offers to bind one, or else to close. */
    void showAccountInfo(AccountInfoMeta meta) {
        // Stored before the views are filled, so a later unbind reply can clear the account by its
        // id.
        accountInfo = meta;
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_card_owner)).setText(meta.getName());
        ((TextView) findViewById(R.id.text_card_num)).setText(StringUtils.formatCardNumber(
                meta.getAccount() != null ? meta.getAccount() : ""));
        ((TextView) findViewById(R.id.text_card_bank)).setText(meta.getBankName());
        // The phone row shows the user's phone, or the bind-phone prompt when there is no user or
        // the phone is blank.
        User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
        ((TextView) findViewById(R.id.text_card_phone)).setText(user != null && StringUtils.isNotBlank(user.getPhone())
                ? user.getPhone() : getString(R.string.account_bind_phone));
        // A blank account number means no card is bound, so the dialog offers binding one or
        // closing the screen.
        if (StringUtils.isBlank(meta.getAccount())) {
            ConfirmDialog.showConfirmDialog(this, getLayoutInflater(), null, getString(R.string.my_card_none),
                    getString(R.string.my_card_bind), getString(R.string.btn_cancel), false,
                    new ChangeCardClickListener(this), new CardCloseClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the unbind request with a loaded account clears it; the spinner is
        // shown before clearAccount, whose answer goes to ClearAccountCallback.
        if (requestCode == REQUEST_UNBIND && resultCode == RESULT_OK && accountInfo != null) {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            ((ZhiyueApplication) getApplication()).getZhiyueModel().clearAccount(accountInfo.getId(),
                    new ClearAccountCallback(this));
        } else if (requestCode == REQUEST_BIND && resultCode == 100) {
            // Result 100 from the bind screen opens the withdraw application at once instead of
            // reloading; the reload follows when that screen replies under REQUEST_WITHDRAW.
            VipAccountWithdrawApplyActivity.start(this, REQUEST_WITHDRAW);
        } else if (requestCode == REQUEST_BIND || requestCode == REQUEST_WITHDRAW) {
            // Any other reply to bind or withdraw, a cancel included, reloads the account.
            loadAccountInfo();
        }
    }
}
