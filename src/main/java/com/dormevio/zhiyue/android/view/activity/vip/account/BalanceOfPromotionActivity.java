/*
 * Shows the promotion balance. onCreate binds the coin view and the two rows, then asks the model
 * for the balance with BalanceCoinCallback, which is built with this activity. tvCoin is assigned
 * before the request starts, so it is already set whenever that callback runs.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The member's promotion balance in gold coins, with rows to the daily earnings and the release
 * information.
 */
public class BalanceOfPromotionActivity extends ZhiyueActivity {

    TextView tvCoin;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_of_promotion);
        tvCoin = (TextView) findViewById(R.id.tv_abop_coin);
        findViewById(R.id.ll_abop_daily).setOnClickListener(new PromotionDailyListClickListener(this));
        findViewById(R.id.ll_abop_release).setOnClickListener(new PromotionReleaseClickListener(this));
        // Reaches the model through the static application instance instead of getApplication();
        // the request is made once, in onCreate.
        ZhiyueApplication.getInstance().getZhiyueModel().getPromotionBalance(new BalanceCoinCallback(this));
    }
}
