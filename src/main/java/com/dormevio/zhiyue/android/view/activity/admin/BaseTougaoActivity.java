/*
 * Base for the post editor screens, offering toasts and a contact button whose
 * TougaoContactEditLaunchListener opens the contact editor under REQUEST_CONTACT. It also offers
 * an action list dialog whose taps go to ActionDialogClickListener. The three select methods do
 * nothing here, and subclasses override them to give the list's entries their actions.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * The base of the post editor's screens: messages, the contact button that opens the contact
 * editor (request 5), and a list dialog of three actions that the screen names.
 */
public class BaseTougaoActivity extends Activity {

    /**
     * Subclasses match this code in onActivityResult to read the contact editor's answer.
     */
    static final int REQUEST_CONTACT = 5;

    Activity getActivity() {
        return this;
    }

    void showMessage(String text) {
        ToastUtils.showToast(this, text);
    }

    void bindContactButton(View button) {
        button.setOnClickListener(new TougaoContactEditLaunchListener(this));
    }

    /** Lists the three actions; a tap runs the matching selectFirst/Second/ThirdItem. */
    AlertDialog showActionDialog(String title, String[] items) {
        return new AlertDialog.Builder(this).setTitle(title).setItems(items, new ActionDialogClickListener(this)).show();
    }

    void selectFirstItem() {
    }

    void selectSecondItem() {
    }

    void selectThirdItem() {
    }
}
