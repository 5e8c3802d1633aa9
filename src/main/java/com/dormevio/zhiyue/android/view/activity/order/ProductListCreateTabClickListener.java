/*
 * Handles a tap on the sell sort tab of the product list. It gives the sell label the distinct
 * color and the other two labels the shared one, leaves only the sell arrow visible, and reloads
 * the products with sort tag "2" in the direction opposite to the last request. State is shared
 * through fields of ShopProductListActivity: sortTag records which tab sorted last, sortOrder
 * records the order value sent, and sellSortAsc decides the next order value for this tab.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class ProductListCreateTabClickListener implements android.view.View.OnClickListener {
	
	final private ShopProductListActivity productList;
	final ImageView createArrow;
	final ImageView sellArrow;
	final ImageView stockArrow;
	
	ProductListCreateTabClickListener(ShopProductListActivity productList, ImageView createArrow, ImageView sellArrow, ImageView stockArrow) {
		this.productList = productList;
		this.createArrow = createArrow;
		this.sellArrow = sellArrow;
		this.stockArrow = stockArrow;
	}
	
	public void onClick(View v) {
		// 销量选项卡样式修改
		((TextView) productList.findViewById(R.id.text_tag_create))
				.setTextColor(productList.getActivity().getResources().getColor(R.color.iOS7_a));
		((TextView) productList.findViewById(R.id.text_tag_sell))
				.setTextColor(productList.getActivity().getResources().getColor(R.color.iOS7_c0));
		((TextView) productList.findViewById(R.id.text_tag_stock))
				.setTextColor(productList.getActivity().getResources().getColor(R.color.iOS7_a));
		// Only the sell arrow is left showing.
		createArrow.setVisibility(ImageView.GONE);
		sellArrow.setVisibility(ImageView.VISIBLE);
		stockArrow.setVisibility(ImageView.GONE);
		
		// When sellSortAsc is true, the request sends "1" and the flag flips to false. When it is
		// false, the request sends "0" and the flag flips to true. For example, starting with
		// false, taps send "0", then "1", then "0".
		if (productList.sellSortAsc) {
			new OrderApi(((ZhiyueApplication) productList.getApplication()).getZhiyueModel()).loadProducts(
					productList.itemId, true, true, true, "2", "1", "-1", "-1", productList.new ProductListCallback());
			productList.sortOrder = "1";
			// The arrow is rotated only when this tab was already the active one. When the user
			// comes from another tab, it is reset to the down icon instead.
			if (StringUtils.equals(productList.sortTag, "2")) {
				productList.rotateArrow(sellArrow, productList.sellSortAsc);
			} else {
				sellArrow.setImageResource(R.drawable.ico_down_product);
			}
			productList.sellSortAsc = false;
		}else{
			new OrderApi(((ZhiyueApplication) productList.getApplication()).getZhiyueModel()).loadProducts(
					productList.itemId, true, true, true, "2", "0", "-1", "-1", productList.new ProductListCallback());
			productList.sortOrder = "0";
			if (StringUtils.equals(productList.sortTag, "2")) {
				productList.rotateArrow(sellArrow, productList.sellSortAsc);
			} else {
				sellArrow.setImageResource(R.drawable.ico_down_product);
			}
			productList.sellSortAsc = true;
		}
		// Records tag "2" and clears the other two tabs' ascending flags. The stock tab's next tap
		// therefore starts with order "0".
		productList.sortTag = "2";
		productList.createSortAsc = false;
		productList.stockSortAsc = false;
	}
}
