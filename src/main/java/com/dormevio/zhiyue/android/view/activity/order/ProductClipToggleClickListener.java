/*
 * Flips the check_clip checkbox of a tapped clip row while the activity still permits applying.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;

class ProductClipToggleClickListener implements android.view.View.OnClickListener {
	
	final ShopProductApplyClipActivity activity;

	ProductClipToggleClickListener(ShopProductApplyClipActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		
		// After canApply turns false, taps leave the selection unchanged. A row lacking the
		// checkbox is skipped.
		if(!activity.canApply){
			return;
		}else{
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_clip);
			if (checkBox != null)
				checkBox.setChecked(!checkBox.isChecked());
		}
	}
}
