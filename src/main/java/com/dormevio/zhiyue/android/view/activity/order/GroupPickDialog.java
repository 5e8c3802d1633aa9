/*
 * Keeps its filter values as fields on the dialog itself. Only the keyword follows the text box,
 * on every edit. The pick and cancel buttons share one DialogHolder, through which their listeners
 * reach these fields and the dialog. The other filters start as empty dates and "0" for status and
 * order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;

/**
 * Picks which group buys of the item to see (a keyword; all dates and states, newest first);
 * pick opens their list, cancel closes.
 */
public class GroupPickDialog extends Dialog {
    final Activity activity;
    final String itemId;
    /**
     * Empty strings rather than null, so every filter always has a string value to pass on.
     */
    String startDate = "";
    String endDate = "";
    String groupStatus = "0";
    String sortOrder = "0";
    String keyword = "";
    int pageType;

    public GroupPickDialog(Activity activity, String itemId) {
        super(activity);
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null until it
        // is inflated.
        setContentView(R.layout.dialog_group_pick);
        setTitle(R.string.group_pick_title);
        ((EditText) findViewById(R.id.edit_group_keyword)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed on every change, so " tea " is stored as "tea", and text of only spaces
                // becomes empty.
                keyword = s.toString().trim();
            }
        });
        // One holder is built and shared by both buttons, so both act on the same dialog instance.
        DialogHolder holder = new DialogHolder(this);
        findViewById(R.id.btn_group_pick).setOnClickListener(new GroupPickClickListener(holder));
        findViewById(R.id.btn_group_cancel).setOnClickListener(new DialogDismissClickListener(holder));
    }
}
