package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * The shop's ways of taking payment (opened to turn on online pay for a rush sale): the item's
 * payment setting, online pay ticked as the caller knows it and cash as the item holds it.
 */
public class ShopAccountPayModeActivity extends ShopAccountSettingActivity {

    public static void start(Activity activity, String itemId, boolean payOnline, String payMode, boolean accountBound,
            int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShopAccountPayModeActivity.class).putExtra("itemId", itemId)
                .putExtra("payOnline", payOnline).putExtra("payMode", payMode).putExtra("accountBound", accountBound),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("canPay", getIntent().getBooleanExtra("payOnline", false));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_pay_mode_title);
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrderItem(
                getIntent().getStringExtra("itemId"), new OrderApi.OrderDetailCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onLoaded(Exception e, OrderItemMeta item) {
                        // Without the item the screen closes, so a save never turns its cash pay off.
                        if (e != null) {
                            ToastUtils.showError(ShopAccountPayModeActivity.this, e);
                            finish();
                        } else if (item != null) {
                            ((CheckBox) findViewById(R.id.check_pay_cash)).setChecked(item.canCash());
                        }
                    }
                });
    }
}
