/*
 * Handles the response to a ding or unding request, parsed as VoDingActionResult. When the result
 * code is the string "0", it shows a DingSuccessDialogFragment with the matching text. If
 * updateClip is set, it also sets or clears the article's ding clip. Any other code shows the
 * result's message through the activity's notice. A null response or null data does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class DingActionCallback extends e<VoDingActionResult> {

    /**
     * Decides both the dialog text and whether the article's ding clip is set or cleared.
     */
    final boolean isUnding;
    final boolean updateClip;
    final TougaoPreviewActivity.ArticleActionHandler previewHolder;

    DingActionCallback(TougaoPreviewActivity.ArticleActionHandler previewHolder, boolean isUnding, boolean updateClip) {
        this.previewHolder = previewHolder;
        this.isUnding = isUnding;
        this.updateClip = updateClip;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        // The base class handles the response before the data is read here.
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            VoDingActionResult result = (VoDingActionResult) response.getData();
            if (StringUtils.equals(result.getCode(), "0")) {
                // Because + binds tighter than ?:, the trailing "!" is added only to the ding
                // text, not to the unding text.
                DingSuccessDialogFragment dusess = DingSuccessDialogFragment
                        .newInstance(isUnding ? previewHolder.activity.getString(R.string.unding_success) : previewHolder.activity
                                .getString(R.string.ding_success)
                                + "!");
                FragmentManager fm = previewHolder.activity
                        .getSupportFragmentManager();
                if (!(dusess instanceof DialogFragment)) {
                    dusess.show(fm, "dingSuccessDialogFragment");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dusess, fm,
                            "dingSuccessDialogFragment");
                }
                // For example, if the article's clip id is X, a ding sets its ding clip to X and
                // an unding sets it to "".
                if (updateClip) {
                    if (isUnding)
                        previewHolder.article.setDingClip("");
                    else
                        previewHolder.article.setDingClip(previewHolder.article.getClipId());
                }
            } else previewHolder.activity.notice(result.getMessage());
        }
    }

}
