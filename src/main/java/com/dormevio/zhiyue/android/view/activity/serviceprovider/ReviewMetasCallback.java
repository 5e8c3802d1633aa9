/*
 * Shows or hides the review section based on a loaded review page. A result with no exception, a
 * non-null body and code 0 makes the section visible, fills in the count label and hands the
 * entries to showReviewList. Any other result hides the whole section.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ReviewMetasCallback implements ActionHelper.ActionCallback {
    final BaseServicePersonProviderInfoActivity activity;

    ReviewMetasCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        showReviews(e, (ReviewMetas) result, tag);
    }

    public void showReviews(Exception e, ReviewMetas metas, int tag) {
        if (e == null && metas != null && metas.getCode() == 0) {
            this.activity.reviewLayout.setVisibility(View.VISIBLE);
            if (metas.getPage() != null) {
                // The total is turned into a string and formatted into the count_show resource.
                // For example, total_count 12 becomes the argument "12".
                this.activity.reviewCountText.setText(String.format(this.activity.getString(R.string.count_show), new Object[]{"" + metas.getPage().getTotal_count()}));
            } else {
                // Without page data the label shows 0, even if data holds entries.
                this.activity.reviewCountText.setText(String.format(this.activity.getString(R.string.count_show), new Object[]{"0"}));
            }
            this.activity.showReviewList(metas.getData());
            return;
        }
        this.activity.reviewLayout.setVisibility(View.GONE);
    }
}
