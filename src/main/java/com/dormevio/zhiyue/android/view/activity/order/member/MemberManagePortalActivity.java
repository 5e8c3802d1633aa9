/*
 * Shows the shop owner's member portal. start passes three extras: the group id, whether the
 * member function is on, and its description. onCreate reads them once and fills the state and
 * intro texts. Each of the three buttons gets a listener that holds this activity and the group
 * id.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The shop owner's member entry: the member function's state and intro, its two settings pages
 * and the member list.
 */
public class MemberManagePortalActivity extends Activity {

    /**
     * The group id goes under the key itemId, the same key MemberListActivity reads.
     */
    public static void start(Activity activity, String itemId, boolean enabled, String desc) {
        activity.startActivity(new Intent(activity, MemberManagePortalActivity.class).putExtra("itemId", itemId)
                .putExtra("enabled", enabled).putExtra("desc", desc));
    }

    /**
     * Copied from the intent in onCreate and not changed afterwards.
     */
    boolean enabled;
    String desc;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_manage_portal);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.member_manage_title);
        String groupId = getIntent().getStringExtra("itemId");
        // A missing extra counts as off, so the off text is shown.
        enabled = getIntent().getBooleanExtra("enabled", false);
        desc = getIntent().getStringExtra("desc");
        ((TextView) findViewById(R.id.text_member_state)).setText(enabled ? R.string.member_function_on
                : R.string.member_function_off);
        ((TextView) findViewById(R.id.text_member_desc)).setText(desc);
        // The listeners get only the group id; the state and description are used here just for
        // display.
        findViewById(R.id.btn_function).setOnClickListener(new FunctionClickListener(this, groupId));
        findViewById(R.id.btn_second_function).setOnClickListener(new SecondFunctionClickListener(this, groupId));
        findViewById(R.id.btn_member_list).setOnClickListener(new MemberListClickListener(this, groupId));
    }
}
