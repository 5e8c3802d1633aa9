/*
 * Lets the owner choose whether an item is paid online, in cash or both. The two boxes start from
 * the canPay and canCash extras, and save sends both current states to OrderApi.savePayModes for
 * the item. On success the screen shows a toast, sets RESULT_OK and closes. On failure it shows
 * the error and stays open.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * How a shop item takes payment: online and/or cash; save keeps them on the item.
 */
public class ShopAccountSettingActivity extends Activity {

    /**
     * Opened for a result so that RESULT_OK tells the caller the modes were saved; leaving without
     * saving keeps the default result.
     */
    public static void start(Activity activity, String itemId, boolean canPay, boolean canCash, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShopAccountSettingActivity.class).putExtra("itemId", itemId)
                .putExtra("canPay", canPay).putExtra("canCash", canCash), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_account_setting);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_account_setting_title);
        // Captured by the save listener, which reads isChecked at the moment of the tap, so the
        // last ticks the owner made are what is sent.
        final CheckBox online = (CheckBox) findViewById(R.id.check_pay_online);
        final CheckBox cash = (CheckBox) findViewById(R.id.check_pay_cash);
        // Absent extras leave a box unticked.
        online.setChecked(getIntent().getBooleanExtra("canPay", false));
        cash.setChecked(getIntent().getBooleanExtra("canCash", false));
        // The item id is read from the intent on each tap. Both boxes unticked are still sent as
        // they are.
        findViewById(R.id.btn_save).setOnClickListener(v -> new OrderApi(((ZhiyueApplication) getApplication())
                .getZhiyueModel()).savePayModes(getIntent().getStringExtra("itemId"), online.isChecked(), cash.isChecked(),
                        new ActionHelper.ActionCallback<ActionMessage>() {
                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void handle(Exception e, ActionMessage message, int tag) {
                                // On error the boxes keep their ticks, so save can simply be
                                // pressed again.
                                if (e != null) {
                                    ToastUtils.showError(ShopAccountSettingActivity.this, e);
                                    return;
                                }
                                ToastUtils.show(ShopAccountSettingActivity.this, R.string.action_success);
                                // The result is set before finish so the caller's onActivityResult
                                // sees RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }));
    }
}
