/*
 * Lists the promotion's release pages. onCreate attaches an empty NormalMetaAdapter to the list,
 * then asks the model for the release information with BalanceReleaseInfoCallback, which gets this
 * activity. The adapter shows each NormalMeta's key as a row, and a click hands that row's item to
 * NormalMetaClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.NormalMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * How the promotion's money is released: up to three named pages, each opening in the browser.
 */
public class BalanceOfPromotionRelaseActivity extends ZhiyueActivity {

    final String firstKey = "提现说明";
    final String secondKey = "释放规则";
    final String thirdKey = "常见问题";
    List<NormalMeta> mList = new ArrayList<>();
    NormalMetaAdapter releaseAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionRelaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_of_promotion_release);
        findViewById(R.id.btn_abopr_close).setOnClickListener(new BalanceReleaseCloseListener(this));
        releaseAdapter = new NormalMetaAdapter();
        ((ListView) findViewById(R.id.lv_abopr)).setAdapter(releaseAdapter);
        ZhiyueApplication.getInstance().getZhiyueModel().getPromotionRelease(new BalanceReleaseInfoCallback(this));
    }

    /** A row per named page. */
    class NormalMetaAdapter extends BaseAdapter {
        final BalanceOfPromotionRelaseActivity activity = BalanceOfPromotionRelaseActivity.this;
        List<NormalMeta> data = new ArrayList<>();

        /**
         * Keeps the given list itself rather than a copy and redraws; the list must not be null,
         * since getCount reads its size.
         */
        void setData(List<NormalMeta> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public NormalMeta getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as TextViews, so the row layout's root must be a TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_deal_detail_filter, parent, false));
            view.setText(getItem(position).getKey());
            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows.
            view.setOnClickListener(new NormalMetaClickListener(this, getItem(position)));
            return view;
        }
    }
}
