/*
 * Adds a row of three buttons above the base article list. Sell and wanted hand their type to the
 * callback, which either starts a draft or sends the user to sign in. Browse opens the
 * second-goods list for the current clip. Any RESULT_OK from a child screen reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.view.activity.region.SecondGoodsListActivity;
import android.widget.LinearLayout;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.main.SubPageCallbackB;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;

/**
 * The second-hand market (show type 9): sell and wanted buttons above the clip's items. The
 * editor answers under request code 24.
 */
public class SecondHandSubPage extends MainSubPage {

    final SubPageCallbackB callback;

    public SecondHandSubPage(ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, SubPageCallbackB callback) {
        super(adapter, controller, helper, container, eventHandler);
        this.callback = callback;
    }

    @Override
    protected void createView() {
        super.createView();
        LinearLayout buttons = new LinearLayout(helper.getContext());
        // Type 0 is sell and 1 is wanted, matching the values the callback reads.
        buttons.addView(button(R.id.second_hand_sell, R.string.second_hand_sell, 0));
        buttons.addView(button(R.id.second_hand_wanted, R.string.second_hand_wanted, 1));
        Button browse = new Button(helper.getContext());
        browse.setId(R.id.second_hand_browse);
        browse.setText(R.string.second_goods_browse);
        browse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The clip id is read at tap time, not when the view is built.
                SecondGoodsListActivity.start(helper.getContext(), controller.getClipId());
            }
        });
        buttons.addView(browse);
        // Index 0 puts the row before the list inside root, so it sits on top; each further
        // createView call would add another row.
        root.addView(buttons, 0);
    }

    private Button button(int id, int text, final int type) {
        Button button = new Button(helper.getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The captured type is final, so each button keeps its own value.
                callback.post(type);
            }
        });
        return button;
    }

    /** A child screen that changed something (RESULT_OK) makes the list load again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored; any OK result forces a reload, and other results do
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            refresh(true);
        }
    }
}
