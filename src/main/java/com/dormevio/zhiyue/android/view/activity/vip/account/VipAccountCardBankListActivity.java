/*
 * Lists the banks and returns the one tapped to the screen that started it. On create it builds a
 * BankViewHolderFactory over the list view, with BankItemBinder filling each row. It then runs
 * getBanks through ActionHelper and hands the result to BankListCallback. selectBank sets the
 * bank's id and name as the result under the keys "bankId" and "bankName", then closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

/**
 * The bank picker: the banks from the server; a tap returns the bank's id and name.
 */
public class VipAccountCardBankListActivity extends ZhiyueActivity {

    /**
     * Not assigned by any code here; the list callback and binder are given this activity.
     */
    List<BankInfoMeta> bankList;
    BankViewHolderFactory bankAdapter;

    /** A bank row's views. */
    class BankItemHolder extends ViewHolderAdapter.ViewHolder {
        ImageView bankIcon;
        TextView bankNameView;
        View lineSpace;
    }

    /**
     * The caller gets the pick back in onActivityResult under requestCode, and only if a bank was
     * tapped.
     */
    public static void start(Activity activity, String bankId, String bankName, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipAccountCardBankListActivity.class)
                .putExtra("bankId", bankId).putExtra("bankName", bankName), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bank_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.card_bind_pick_bank);
        // The two nulls are passed as they stand; rows use the account_bank_item layout and the
        // binder holds this activity.
        bankAdapter = new BankViewHolderFactory(this, this, R.layout.account_bank_item, null, null,
                (ListView) findViewById(R.id.list_bank), new BankItemBinder(this));
        // query is where getBanks is called, and whatever it returns becomes the callback's
        // result.
        new ActionHelper<List<BankInfoMeta>>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().getBanks();
            }
        }.setCallback(new BankListCallback(this)).execute();
    }

    void selectBank(BankInfoMeta bank) {
        // The extra keys match the ones VipAccountCardBindActivity reads when it gets a result for
        // request code 1.
        setResult(RESULT_OK, new Intent().putExtra("bankId", bank.getId()).putExtra("bankName", bank.getName()));
        finish();
    }
}
