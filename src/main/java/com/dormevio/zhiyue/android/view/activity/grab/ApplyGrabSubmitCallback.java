/*
 * Handles the outcome of submitting the apply form. onBegin disables the submit button and shows
 * the header progress bar, and the result handler undoes both. On failure it shows a toast. On
 * success it builds an article from the returned data, opens the payment screen with that data's
 * pay info, and finishes with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentPatternActivity;

class ApplyGrabSubmitCallback implements ActionHelper.ActionCallback {
    final ApplyGrabActivity applyActivity;

    ApplyGrabSubmitCallback(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void handle(Exception ex, Object result, int position) {
        onApplyResult(ex, (GrabApplyResultMeta) result, position);
    }

    @Override
    public void onBegin() {
        // Keeping the button disabled while the request runs stops a second tap from sending
        // another submission.
        this.applyActivity.submitButton.setEnabled(false);
        this.applyActivity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onApplyResult(Exception ex, GrabApplyResultMeta result, int position) {
        this.applyActivity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // The button is re-enabled before the outcome is checked, so it is usable again after both
        // failure and the caught exception path.
        this.applyActivity.submitButton.setEnabled(true);
        // Failure means an exception or a null result. Each message part missing from the toast
        // text becomes an empty string.
        if (ex != null || result == null) {
            ToastUtils.show(this.applyActivity.getActivity(), "2131231007:" + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        try {
            // The payment screen is opened and this activity closes with RESULT_OK; any
            // exception while building is ignored, leaving the user on the form.
            Article article = ArticleBuilder.make(result.getData(), null, null, 0);
            PaymentPatternActivity.start(this.applyActivity.getActivity(), article, false, result.getData().getPayInfo());
            this.applyActivity.setResult(Activity.RESULT_OK);
            this.applyActivity.finish();
        } catch (Exception e) {
        }
    }
}
