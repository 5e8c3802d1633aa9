/*
 * Shows a customer a shop's membership page: the discount line, a join button and a leave button.
 * The start extras decide which button is visible; initView reads the "JOINED" flag. Join opens a
 * confirm dialog whose body is the discount text, and confirming applies for the group. Leaving is
 * wired by MemberActionHolder, which reaches back to this activity through ActionView.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * A shop's membership as a customer sees it: the members' discount, and joining or leaving.
 */
public class MemberFunctionViewActivity extends Activity {

    /**
     * isMember is stored under "JOINED", the key initView reads.
     */
    public static void start(Activity activity, String shopId, boolean isMember, String memberId, int memberFlag) {
        activity.startActivity(new Intent(activity, MemberFunctionViewActivity.class).putExtra("shopId", shopId)
                .putExtra("JOINED", isMember).putExtra("memberId", memberId).putExtra("memberFlag", memberFlag));
    }

    /** The join and leave buttons of the page. */
    class ActionView {
        /**
         * Lets MemberActionHolder reach this activity.
         */
        final MemberFunctionViewActivity activity = MemberFunctionViewActivity.this;
    }

    /**
     * Taken from the "shopId" extra and used as the group id for both applying and leaving.
     */
    String groupId;
    MemberActionHolder actionHolder;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_function_view);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.member_function_view_title);
        groupId = getIntent().getStringExtra("shopId");
        ((TextView) findViewById(R.id.text_member_rate)).setText(getString(R.string.member_discount_rate,
                getIntent().getStringExtra("memberId")));
        findViewById(R.id.btn_join).setOnClickListener(new JoinClickListener(this, (ZhiyueApplication) getApplication()));
        // The leave button is wired before initView, so it works as soon as initView makes it
        // visible.
        actionHolder = new MemberActionHolder(new ActionView(), findViewById(R.id.btn_leave), groupId);
        initView();
    }

    /** Shows the page for a member (leave) or not (join), as the "JOINED" extra says. */
    void initView() {
        // A missing flag counts as not joined, which shows the join button.
        boolean joined = getIntent().getBooleanExtra("JOINED", false);
        ((TextView) findViewById(R.id.text_member_state)).setText(joined ? R.string.member_joined_status_notice
                : R.string.member_join_notice);
        findViewById(R.id.btn_join).setVisibility(joined ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_leave).setVisibility(joined ? View.VISIBLE : View.GONE);
    }

    /** Asks to apply for the membership; confirming applies. */
    void join() {
        // The dialog body is the rate view's current text, so the user confirms the same discount
        // line shown on the page.
        ConfirmDialog.show(this, getLayoutInflater(), getString(R.string.member_apply_ask),
                ((TextView) findViewById(R.id.text_member_rate)).getText().toString(),
                new ApplyClickListener(this, (ZhiyueApplication) getApplication(), groupId));
    }

    void showMessage(int resId) {
        ToastUtils.showToast(this, resId);
    }
}
