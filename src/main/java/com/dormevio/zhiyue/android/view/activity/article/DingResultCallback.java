/*
 * Handles the response to a ding or undo-ding request. On code "0" it shows a success dialog and,
 * for clip-related requests, updates the article's ding clip. Any other code shows the server
 * message, and a null response or null data does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.IOException;

class DingResultCallback extends com.okhttplib.a.e<VoDingActionResult> {
    final boolean clipRelated;
    final ArticleForumActivity.ActionHost host;
    final boolean undo;

    DingResultCallback(ArticleForumActivity.ActionHost actionHost, boolean undo, boolean clipRelated) {
        this.host = actionHost;
        this.undo = undo;
        this.clipRelated = clipRelated;
    }

    @Override // com.okhttplib.a.e
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override // com.okhttplib.a.e
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            VoDingActionResult value = (VoDingActionResult) response.getData();
            // The code is compared as a string, so only the exact text "0" counts as success.
            if (StringUtils.equals(value.getCode(), "0")) {
                // The conditional binds looser than +, so "!" is appended only to the ding text;
                // the undo text is shown as is.
                DingSuccessDialogFragment page = DingSuccessDialogFragment.newInstance(this.undo ? this.host.activity.getString(R.string.unding_success) : this.host.activity.getString(R.string.ding_success) + "!");
                FragmentManager fm = this.host.activity.getSupportFragmentManager();
                if (!(page instanceof DialogFragment)) {
                    page.show(fm, "dingSuccessDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) page, fm, "dingSuccessDialogFragment");
                }
                // Undo clears the ding clip to an empty string; a ding sets it to the article's
                // own clip id.
                if (this.clipRelated) {
                    if (this.undo) {
                        this.host.activity.article.setDingClip("");
                    } else {
                        this.host.activity.article.setDingClip(this.host.activity.article.getClipId());
                    }
                }
                // Returning here keeps the message below from showing after a success.
                return;
            }
            this.host.activity.showMessage(value.getMessage());
        }
    }
}
