/*
 * Pages through the days the promotion earned on, using the cursor string next. The first request
 * always asks for "0" and uses BalanceDailyListLoadCallback. Each load-more asks for the current
 * next and uses BalanceDailyListMoreCallback; both callbacks receive this activity. "-1" means no
 * pages remain, and then load-more only ends the list's loading state.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.a.DateAdapter;
import com.dormevio.zhiyue.android.view.widget.LoadMoreRecyclerView;

/**
 * The days the member's promotion earned on, paged; a day opens its details in the browser.
 */
public class BalanceOfPromotionDailyListActivity extends ZhiyueActivity {

    LoadMoreRecyclerView listView;
    DateAdapter dailyAdapter;
    View contentLayout;
    /**
     * Page cursor: "0" means the first page and "-1" means none remain.
     */
    String next = "0";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionDailyListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_of_promotion_daily_list);
        findViewById(R.id.btn_abpdl_close).setOnClickListener(new BalanceDailyListCloseListener(this));
        contentLayout = findViewById(R.id.ll_abpdl_content);
        listView = (LoadMoreRecyclerView) findViewById(R.id.rv_abpdl);
        dailyAdapter = new DateAdapter(listView, R.layout.item_balance_of_promotion_daily_list);
        listView.setAdapter(dailyAdapter);
        listView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // onLoadMoreComplete is still called at "-1" so the list leaves its loading state
                // even though nothing is requested.
                if (TextUtils.equals("-1", next)) {
                    listView.onLoadMoreComplete();
                    return;
                }
                ZhiyueApplication.getInstance().getZhiyueModel().getPromotionDays(next,
                        new BalanceDailyListMoreCallback(BalanceOfPromotionDailyListActivity.this));
            }
        });
        // The first load passes "0" directly rather than reading next.
        ZhiyueApplication.getInstance().getZhiyueModel().getPromotionDays("0", new BalanceDailyListLoadCallback(this));
    }
}
