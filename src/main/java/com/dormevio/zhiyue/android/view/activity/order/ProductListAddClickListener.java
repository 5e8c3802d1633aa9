/*
 * Opens the product creation popup as a dropdown under the add button. The popup is filled from
 * the list activity's item, owner, coupon, intro and payment fields.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ProductListAddClickListener implements android.view.View.OnClickListener {
	
	final private ShopProductListActivity productList;
	ProductListAddClickListener(ShopProductListActivity productList) {
		this.productList = productList;
	}
	
	/**
	 * A new popup is built on every tap and anchored to the lay_btn_add view.
	 */
	public void onClick(View v) {
		// 上屏添加商品创建框
		new ProductCreatePopupWindow(productList.getActivity(),productList.itemId,productList.ownerAvatar,productList.ownerUserName,productList.coupon,productList.memberIntro,productList.canPay,productList.canCash)
				.toggleAsDropDown(productList.findViewById(R.id.lay_btn_add));
	}
}
