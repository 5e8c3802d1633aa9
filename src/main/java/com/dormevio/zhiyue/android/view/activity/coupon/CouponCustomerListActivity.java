/*
 * Lists the members holding one coupon, twenty at a time, for the coupon named by the "couponId"
 * extra, and loads that coupon's notify switch beside the list. CustomerLoadTask fetches a page
 * from userCoupons at the offset kept in pageData and feeds the BaseListAdapter, whose rows
 * CouponMemberViewBinder fills. onCreate wires the adapter, its data listener and the notify
 * callback, then sets the adapter refreshing.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.CouponModifier;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

import java.net.URLEncoder;

/**
 * The members who took a shop's coupon, page by page, with the coupon's notify switch; a row
 * chats with the member or opens their profile.
 */
public class CouponCustomerListActivity extends Activity {

    public static void start(Activity activity, String couponId) {
        activity.startActivity(new Intent(activity, CouponCustomerListActivity.class).putExtra("couponId", couponId));
    }

    String couponId;
    /**
     * The last page loaded, or null before the first one arrives, which makes the next task a
     * first load at offset 0; its next value is the following page's offset, and "-1" means there
     * are no more pages.
     */
    ZhiyueModel.Page<CouponItemMeta> pageData;
    BaseListAdapter<CouponItemMeta> adapter;

    /** Loads the next page of holders, or the first when pageData is null. */
    class CustomerLoadTask extends AsyncTask<Void, Void, ZhiyueModel.Page<CouponItemMeta>> {
        Exception error;
        /**
         * Set when the task is constructed, so the choice between replacing and appending follows
         * pageData at that moment, not when the task finishes.
         */
        final boolean first = pageData == null;

        @Override
        protected ZhiyueModel.Page<CouponItemMeta> doInBackground(Void... params) {
            try {
                // Example: after a page whose next is "40" the query reads
                // userCoupons?limit=20&offset=40&couponId=…, and the id is URL-encoded so
                // characters like & or spaces keep the query intact.
                return ((ZhiyueApplication) getApplication()).getZhiyueModel().loadPage("userCoupons?limit=20&offset="
                        + (first ? "0" : pageData.next) + "&couponId=" + URLEncoder.encode(couponId, "UTF-8"),
                        CouponItemMeta.class);
            } catch (Exception e) {
                // Any failure, including the encoding step, ends in null, which onPostExecute
                // answers with the generic load-failed toast.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ZhiyueModel.Page<CouponItemMeta> page) {
            // Loading is stopped first, so the list's loading state ends on failure as well as on
            // success.
            adapter.stopLoading();
            if (page == null) {
                showErrorMessage(getString(R.string.load_data_failed));
                return;
            }
            // Stored only on success, so after a failure the next load asks for the same offset
            // again.
            pageData = page;
            if (first) {
                adapter.setData(page.items);
            } else {
                adapter.appendData(page.items);
            }
            // Only the exact string "-1" turns loading more off; any other next value, null
            // included, leaves it on.
            adapter.setHasMore(!"-1".equals(page.next));
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_customer_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_customer_list_title);
        couponId = getIntent().getStringExtra("couponId");
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.list_customer);
        adapter = new BaseListAdapter<CouponItemMeta>(this, listView, null,
                new CouponMemberViewBinder(this, ImageLoader.getInstance()), new CustomerListDataListener(this)) {
            @Override
            protected int getItemLayoutId(Object item) {
                return R.layout.coupon_member_item;
            }

            @Override
            public ViewHolderAdapter.ViewHolder createViewHolder(View view, int layoutId) {
                return new ViewHolderAdapter.ViewHolder(view, layoutId);
            }
        };
        // The notify switch is loaded apart from the list; its callback gets the checkbox, that
        // switch's progress bar and the coupon id.
        new CouponModifier(((ZhiyueApplication) getApplication()).getZhiyueModel()).load(couponId,
                new NotifyToggleRequestCallback(this, (CheckBox) findViewById(R.id.check_notify),
                        (ProgressBar) findViewById(R.id.notify_progress), couponId));
        adapter.setRefreshing();
    }

    void showToast(int resId) {
        ToastUtils.showToast(this, resId);
    }

    void showErrorMessage(String message) {
        ToastUtils.showToast(this, message);
    }
}
