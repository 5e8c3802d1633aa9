/*
 * Posts a review and first uploads any attached images, recording the pieces of the upload reply
 * on the review in upload order; with no images, the review is posted as given.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论，并且上传评论图
 *
 */
class PostReviewWithImagesTask extends ActionHelper<ActionMessage> {

	final ServiceAccountHost host;
	final PostReviewMeta pm;
	final List images;

	PostReviewWithImagesTask(ServiceAccountHost host,
			List images, PostReviewMeta pm) {
		this.host = host;
		this.images = images;
		this.pm = pm;
	}

	@Override
	protected void query(ActionHelper<ActionMessage>.ActionResult result)
			throws Exception {
		// A null or empty list skips the upload and leaves pm's images untouched.
		if (images != null && images.size() > 0) {
			// The upload reply is split on semicolons, and each piece gets its index as its sort
			// order; for example, "a;b" gives two entries with sort orders "0" and "1".
			String[] s = uploadImages(images).split(";");
			if(s!=null) {
				List<ImageReviews> num_iids = new ArrayList<ImageReviews>();
				for(int i=0; i< s.length; i++) {
					ImageReviews m = new ImageReviews();
					m.setImage(s[i]);
					m.setSort_order(i+"");
					num_iids.add(m);
				}
				pm.setImages(num_iids);
			}
		}
		// Runs after setImages, so the posted review carries the image list.
		result.result = host.zhiyueModel.getServiceAccountManager()
				.postReview(pm);
	}

}
