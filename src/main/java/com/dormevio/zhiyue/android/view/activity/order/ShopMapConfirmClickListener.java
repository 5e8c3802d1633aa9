/*
 * Returns the map centre as the shop location. The camera target's longitude and latitude are sent
 * back as strings under SHOP_LNG and SHOP_LAT, with RESULT_OK, and the screen then closes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class ShopMapConfirmClickListener implements android.view.View.OnClickListener {
	
	final private ShopMapLocationActivity activity;
	ShopMapConfirmClickListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// If no camera position has been recorded yet, a notice is shown and the screen stays
		// open.
		if(activity.cameraPosition != null){
			Intent data=new Intent();		
			data.putExtra("SHOP_LNG", Double.toString(activity.cameraPosition.target.longitude));
			data.putExtra("SHOP_LAT", Double.toString(activity.cameraPosition.target.latitude));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}else{
			activity.showNotice(R.string.shop_get_location_fail);
		}
	};
}
