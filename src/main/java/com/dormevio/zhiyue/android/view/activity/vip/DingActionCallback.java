/*
 * Handles the server reply to a ding request made from OtherProfilePostsActivity. parserResultBean
 * has the base callback parse replies as VoDingActionResult. onResponse lets the base class handle
 * the response first, then shows a member-ding dialog or a score-ding dialog, chosen by
 * isMemberDing. Each dialog gets a listener holding this callback, so the listener can reach the
 * activity, the article and the member flag later.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.IOException;

class DingActionCallback extends com.okhttplib.a.e<VoDingActionResult> {
    final OtherProfilePostsActivity activity;
    final boolean isMemberDing;
    final ArticleBvo article;

    DingActionCallback(OtherProfilePostsActivity activity, boolean isMemberDing, ArticleBvo article) {
        this.activity = activity;
        this.isMemberDing = isMemberDing;
        this.article = article;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // A null response or null parsed data shows no dialog at all.
        if (response != null && response.getData() != null) {
            VoDingActionResult result = (VoDingActionResult) response.getData();
            if (this.isMemberDing) {
                MemberDingDialogFragment dialog = MemberDingDialogFragment.newInstance(result.getMessage(), new MemberDingCallback(this));
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                // A DialogFragment is shown through the analytics agent's wrapper; anything else
                // is shown directly. Both paths use the same tag in the activity's fragment
                // manager.
                if(!(dialog instanceof DialogFragment)) {
                    dialog.show(fragmentManager, "MemberDingDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment)dialog, fragmentManager, "MemberDingDialogFragment");
                }
            } else {
                // The score dialog receives the "url" entry of the result's data map, or an empty
                // string when the map itself is null. A map without that key gives null.
                String url = result.getData() != null ? (String) result.getData().get("url") : "";
                ScoreDingDialogFragment dialog = ScoreDingDialogFragment.newInstance(result.getMessage(), url, new ScoreDingCallback(this));
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                if(!(dialog instanceof DialogFragment)) {
                    dialog.show(fragmentManager, "ScoreDingDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment)dialog, fragmentManager, "ScoreDingDialogFragment");
                }
            }


        }

    }
}
