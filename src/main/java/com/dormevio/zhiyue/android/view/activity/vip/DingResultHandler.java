/*
 * Handles the server reply to a ding or unding made from OtherProfilePostsActivity, parsed as
 * VoDingActionResult. A result code of "0" counts as success: a success dialog appears, worded by
 * isUnding, and the activity's list reloads if it exists. Any other code shows the server's
 * message through the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.IOException;

class DingResultHandler extends com.okhttplib.a.e<VoDingActionResult> {

    final OtherProfilePostsActivity activity;
    final boolean isUnding;

    DingResultHandler(OtherProfilePostsActivity activity, boolean isUnding) {
        this.activity = activity;
        this.isUnding = isUnding;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // A null response or null parsed data shows nothing and leaves the list as it is.
        if (response != null && response.getData() != null) {
            VoDingActionResult result = (VoDingActionResult) response.getData();
            if (StringUtils.equals(result.getCode(), "0")) {
                // The exclamation mark goes only onto the ding text, because + binds tighter than
                // ?:, so the unding text is shown unchanged.
                DingSuccessDialogFragment dialog = DingSuccessDialogFragment.newInstance(this.isUnding ? this.activity.getString(R.string.unding_success) : this.activity.getString(R.string.ding_success) + "!");

                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                // A DialogFragment is shown through the analytics agent's wrapper, otherwise
                // directly, both under the same tag.
                if(!(dialog instanceof DialogFragment)) {
                    dialog.show(fragmentManager, "dingSuccessDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment)dialog, fragmentManager, "dingSuccessDialogFragment");
                }
                // The adapter may not exist yet, so the reload only runs when it does.
                if (this.activity.listAdapter != null) {
                    this.activity.listAdapter.reload(true);
                }
            } else {
                this.activity.showMessage(result.getMessage());
            }
        }
    }
}
