/*
 * On confirm, collects the ticked clip checkboxes and submits them for every id in the activity's
 * productIds in one applyClips call, with ProductClipSubmitCallback reporting the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.ArrayList;

class ProductClipSubmitClickListener implements android.view.View.OnClickListener {
	
	final ShopProductApplyClipActivity activity;
	ProductClipSubmitClickListener(ShopProductApplyClipActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The button is disabled before validation so a second tap does not start another request.
		// It is re-enabled on the empty path below, or by the callback on failure.
		activity.findViewById(R.id.btn_confirm).setEnabled(false);
		// params check
		ArrayList<String> selectedClips = new ArrayList<String>();
		if (activity.clipCheckBoxes != null && activity.clipCheckBoxes.size() > 0) {
			for (CheckBox checkBox : activity.clipCheckBoxes) {
				if (checkBox.isChecked())
					selectedClips.add((String) checkBox.getTag());
			}
		}
		// With no box ticked, a notice is shown and no request is made.
		if (selectedClips.size() <= 0) {
			activity.showNotice(R.string.product_apply_clip_need);
			activity.findViewById(R.id.btn_confirm).setEnabled(true);
			return;
		}
		new OrderApi(activity.zhiyueModel).applyClips(activity.productIds, selectedClips, new ProductClipSubmitCallback(this));

	};
}
