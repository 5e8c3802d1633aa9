/*
 * Starts AppShareActivity for a result and shows the share-done toast, once, when any of its
 * request codes returns with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Shares the app through the system's share choice; requestCodes are the codes the share
 * screens answer under, and their results come back through onActivityResult.
 */
public class ShortcutHandler {

    final Context context;
    /**
     * Must hold at least one code, because shareApp uses the first and an empty array throws
     * ArrayIndexOutOfBoundsException; shareApp also casts context to Activity.
     */
    final int[] requestCodes;

    public ShortcutHandler(Context context, int... requestCodes) {
        this.context = context;
        this.requestCodes = requestCodes;
    }

    /** Opens the app's share list, under the first code. */
    public void shareApp() {
        ((Activity) context).startActivityForResult(new Intent(context, AppShareActivity.class), requestCodes[0]);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int code : requestCodes) {
            // A matching code with any other result, or a code not in the list, shows nothing.
            if (code == requestCode && resultCode == Activity.RESULT_OK) {
                ToastUtils.show(context, R.string.more_share_done);
                return;
            }
        }
    }
}
