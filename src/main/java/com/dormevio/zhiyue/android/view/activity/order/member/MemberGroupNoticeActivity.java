/*
 * Lets a shop send one notice to all its members. Post trims the text and refuses an empty notice
 * before calling the API for the item id from the start intent. Back with any non-blank text opens
 * a dialog asking to post instead of leaving straight away.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * A notice from the shop to all its members; leaving with an unsent notice asks to post it.
 */
public class MemberGroupNoticeActivity extends Activity {

    /**
     * The item id is read from the intent again at post time, not cached.
     */
    public static void start(Activity activity, String itemId) {
        activity.startActivity(new Intent(activity, MemberGroupNoticeActivity.class).putExtra("itemId", itemId));
    }

    EditText noticeText;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_group_notice);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.member_group_notice_title);
        noticeText = (EditText) findViewById(R.id.edit_notice);
        findViewById(R.id.btn_post).setOnClickListener(new PostClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        // Touches on the notice area go to a listener given this activity.
        findViewById(R.id.lay_notice).setOnTouchListener(new TouchHideKeyboardListener(this));
    }

    @Override
    public void onBackPressed() {
        // Only blank text leaves directly; any other text, even text that trims to empty, gets the
        // dialog.
        if (StringUtils.isBlank(noticeText.getText().toString())) {
            super.onBackPressed();
            return;
        }
        ConfirmDialog.show(this, getLayoutInflater(), getString(R.string.member_group_notice_ask_post),
                noticeText.getText().toString(), new ConfirmDialogClickListener(this));
    }

    void submitNotice() {
        // Trimmed before the check, so "   " becomes "" and shows the empty notice instead of
        // posting.
        String content = noticeText.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtils.showToast(this, R.string.member_group_notice_empty);
            return;
        }
        // The result is handled by PostNoticeCallback with this activity.
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).postGroupNotice(
                getIntent().getStringExtra("itemId"), content, new PostNoticeCallback(this));
    }

    /** The post button can be used again after a failed post. */
    void resetPostState() {
        // Only re-enables the button; the text is kept so the user can post again.
        findViewById(R.id.btn_post).setEnabled(true);
    }
}
