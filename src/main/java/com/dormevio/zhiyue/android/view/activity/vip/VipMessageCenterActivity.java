/*
 * The message center keeps three lists, for all messages, type 3 and type 10, under one
 * MessageListManager. Tab clicks switch the manager's type and mark the matching tab. Every list
 * adapter's reply and close listeners lead back to this activity. The comment input with its sent
 * and failed listeners forms the reply bar. The manager is destroyed with the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.media.MediaHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.ArticleAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The member's message center; entry tells where it was opened from. Its tabs switch between the
 * lists of all messages ("-1"), notices ("3") and members' messages ("10"); a comment message's
 * reply opens the reply bar.
 */
public class VipMessageCenterActivity extends ZhiyueActivity {

    MessageListManager listManager;
    MessageCommentInput commentInput;
    final MessageReplyTarget commentTarget = new MessageReplyTarget();
    /**
     * This array and filterTypes run in parallel: the tab at index i shows type filterTypes[i].
     */
    final int[] filterIds = {R.id.message_filter_all, R.id.message_filter_three, R.id.message_filter_ten};
    final String[] filterTypes = {"-1", "3", "10"};

    public static void start(Activity activity, int entry) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class).putExtra("entry", entry));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_message_center);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.district_message_center);
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        // Passes the three list views in the same order as the tabs, together with the signed-in
        // user's id and a shared adapter, progress bar and media helper. The last two arguments
        // are null.
        listManager = new MessageListManager(application, this, application.getZhiyueModel().getUserId(),
                (LoadMoreListView) findViewById(R.id.message_list_all),
                (LoadMoreListView) findViewById(R.id.message_list_three),
                (LoadMoreListView) findViewById(R.id.message_list_ten),
                new ArticleAdapter(), (ProgressBar) findViewById(R.id.message_progress), new MediaHelper(),
                null, null);
        findViewById(R.id.message_filter_all).setOnClickListener(new ClickFilterAllListener(this));
        findViewById(R.id.message_filter_three).setOnClickListener(new ClickFilterThreeListener(this));
        findViewById(R.id.message_filter_ten).setOnClickListener(new ClickFilterTenListener(this));
        commentInput = new MessageCommentInput(this);
        commentInput.sentListener = new MessageActionHideListener(this);
        commentInput.failedListener = new MessageActionHideDialogListener(this);
        ((EmoticonTextEdit) findViewById(R.id.text)).setCloseListener(new HideCommentBoxListener(this));
        // Every list controller gets its own reply and close listeners, so a reply from any tab
        // opens the same bar.
        for (MessageListAdapter adapter : listManager.listControllers.values()) {
            adapter.setReplyListener(new VipReplySubmitListener(this));
            adapter.setCommentCloseListener(new CloseCommentListener(this));
        }
        // Opens on the "-1" list, which also marks the first tab as selected.
        filterMessages("-1");
    }

    /** Closes the reply bar. */
    void closeCommentInput() {
        commentInput.setVisible(false);
    }

    /** Shows the list of the message type, marking its tab. */
    void filterMessages(String type) {
        // The manager switches lists first, and then each tab is marked. A type outside
        // filterTypes leaves no tab selected.
        listManager.switchType(type);
        for (int i = 0; i < filterIds.length; i++) {
            findViewById(filterIds[i]).setSelected(filterTypes[i].equals(type));
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is released before super.onDestroy, while the activity is still whole.
        listManager.destroy();
        super.onDestroy();
    }
}
