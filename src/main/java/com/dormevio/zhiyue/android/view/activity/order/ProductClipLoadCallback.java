/*
 * Drives the states of the clip loading screen. onBegin shows the header spinner and hides both
 * the body and the no-clip layout. handle then casts the result to ProductListClipsMeta, and
 * showClipResult hides the spinner and reveals exactly one outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ProductClipLoadCallback implements ActionHelper.ActionCallback {
	
	private final ShopProductApplyClipActivity activity;

	ProductClipLoadCallback(ShopProductApplyClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object actionMessage, int actionId) {
		showClipResult(e, (ProductListClipsMeta) actionMessage, actionId);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(ImageView.VISIBLE);
		activity.findViewById(R.id.lay_body).setVisibility(ImageView.GONE);
		activity.findViewById(R.id.lay_none_clip).setVisibility(ImageView.GONE);
	}
	
	public void showClipResult(Exception e, ProductListClipsMeta  actionMessage, int actionId) {
		activity.findViewById(R.id.header_progress).setVisibility(ImageView.GONE);
		
		// An exception only shows an error and leaves both layouts hidden. A null meta or an empty
		// or null clip list falls through to the no-clip layout.
		if (e != null) {
			activity.showError(activity.getString(R.string.action_fail) + e.getMessage());
		} else if (actionMessage != null && (actionMessage.getAll() != null && actionMessage.getAll().size() > 0)) {
			// A non-null productIds selects the batch display. Otherwise the single-product
			// display is used, and it also receives the whole meta.
			if(activity.productIds != null){
				activity.showBatchClips(actionMessage.getAll());
			}else{
				activity.showProductClips(actionMessage.getAll(), actionMessage);
			}
			// The body is shown only after one of the two display methods has filled it.
			activity.findViewById(R.id.lay_body).setVisibility(ImageView.VISIBLE);
		}else{
			activity.findViewById(R.id.lay_none_clip).setVisibility(ImageView.VISIBLE);
		}
	}
}
