/*
 * Turns the response of a ding request into a confirmation dialog: a member dialog when isMember
 * is set, otherwise a score dialog that also gets a url from the result data. Either dialog is
 * shown on the hosting activity's support fragment manager. Its confirm callback holds this
 * handler, so it can read dialogHolder and isMember when it sends the ding again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.IOException;

/**
 * 顶帖请求的响应处理，按会员或积分方式弹出对应的对话框
 *
 */
class DingResponseHandler extends com.okhttplib.a.e<VoDingActionResult> {

    final TougaoPreviewActivity.MoreActionDialog dialogHolder;
    final boolean isMember;

    DingResponseHandler(TougaoPreviewActivity.MoreActionDialog dialogHolder, boolean isMember) {
        this.dialogHolder = dialogHolder;
        this.isMember = isMember;
    }

    /**
     * Returns VoDingActionResult.class, the same type that onResponse casts getData() to.
     */
    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass call runs first; after it, a null response or null data means no dialog
        // is shown.
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            VoDingActionResult result = (VoDingActionResult) response
                    .getData();
            if (isMember) {
                MemberDingDialogFragment dialog = MemberDingDialogFragment.newInstance(
                        result.getMessage(),
                        new MemberDingCallback(this));
                FragmentManager manager = dialogHolder.activity.getSupportFragmentManager();
                if (!(dialog instanceof DialogFragment)) {
                    dialog.show(manager, "MemberDingDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialog, manager, "MemberDingDialogFragment");
                }
            } else {
                ScoreDingDialogFragment dialog = ScoreDingDialogFragment.newInstance(
                        result.getMessage(),
                        (result.getData() != null) ? (String) result.getData().get("url") : "",
                        new ScoreDingCallback(this));
                FragmentManager manager = dialogHolder.activity.getSupportFragmentManager();
                if (!(dialog instanceof DialogFragment)) {
                    dialog.show(manager, "ScoreDingDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialog, manager, "ScoreDingDialogFragment");
                }
            }
        }
    }

}
