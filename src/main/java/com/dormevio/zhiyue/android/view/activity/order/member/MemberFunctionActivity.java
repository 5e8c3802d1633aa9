/*
 * Shows one member-function page from the start extras: mode picks the title, enabled picks the on
 * or off text, and desc is shown as passed.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * One of the member function's pages: mode 1 the function and its intro, mode 2 the members'
 * discount.
 */
public class MemberFunctionActivity extends Activity {

    /**
     * Started without expecting a result; mode 2 picks the discount title.
     */
    public static void start(Activity activity, String groupId, boolean enabled, String desc, int mode) {
        activity.startActivity(new Intent(activity, MemberFunctionActivity.class).putExtra("groupId", groupId)
                .putExtra("enabled", enabled).putExtra("desc", desc).putExtra("mode", mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any mode other than 2, or no mode at all, gives the intro title; a missing enabled flag
        // shows the off text.
        setContentView(R.layout.member_function);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getIntExtra("mode", 1) == 2
                ? R.string.member_function_discount : R.string.member_function_intro);
        ((TextView) findViewById(R.id.text_member_state)).setText(getIntent().getBooleanExtra("enabled", false)
                ? R.string.member_function_on : R.string.member_function_off);
        ((TextView) findViewById(R.id.text_member_desc)).setText(getIntent().getStringExtra("desc"));
    }
}
