/*
 * Handles the response to a ding request by opening one of two confirmation dialogs: a member
 * dialog when the member flag is set, otherwise a score dialog. Each dialog gets a listener
 * holding this callback, through which a confirmed choice calls the host's refreshDing with the
 * same member flag. Nothing is shown when the response or its data is null.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.IOException;

class DingResponseCallback extends com.okhttplib.a.e<VoDingActionResult> {
    final ArticleForumActivity.ActionHost host;
    final boolean member;

    DingResponseCallback(ArticleForumActivity.ActionHost actionHost, boolean member) {
        this.host = actionHost;
        this.member = member;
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
            if (this.member) {
                // No result code is checked here; the server message is shown whatever the code.
                MemberDingDialogFragment dialog = MemberDingDialogFragment.newInstance(value.getMessage(), new MemberDingCallback(this));
                FragmentManager fm = this.host.activity.getSupportFragmentManager();
                // A DialogFragment is shown through VdsAgent.showDialogFragment, anything else
                // through its own show, both with the same tag.
                if (!(dialog instanceof DialogFragment)) {
                    dialog.show(fm, "MemberDingDialogFragment");
                    return;
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "MemberDingDialogFragment");
                    return;
                }
            }
            // The score dialog also gets the "url" entry of the result's data map, or an empty
            // string when that map is null.
            ScoreDingDialogFragment dialog = ScoreDingDialogFragment.newInstance(value.getMessage(), value.getData() != null ? (String) value.getData().get("url") : "", new ScoreDingCallback(this));
            FragmentManager fm = this.host.activity.getSupportFragmentManager();
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(fm, "ScoreDingDialogFragment");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "ScoreDingDialogFragment");
            }
        }
    }
}
