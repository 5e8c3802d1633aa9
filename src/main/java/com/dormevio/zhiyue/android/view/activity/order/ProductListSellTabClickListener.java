/*
 * Handles a tap on the stock sort tab of the product list. It gives the stock label the distinct
 * color and the other two labels the shared one, leaves only the stock arrow visible, and reloads
 * the products with sort tag "3" in the direction opposite to the last request. It shares sortTag,
 * sortOrder and the per-tab ascending flags with the sell tab listener, and stockSortAsc alone
 * decides this tab's next order value.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class ProductListSellTabClickListener implements android.view.View.OnClickListener {
	
	final private ShopProductListActivity productList;
	final ImageView createArrow;
	final ImageView sellArrow;
	final ImageView stockArrow;
	
	ProductListSellTabClickListener(ShopProductListActivity productList, ImageView createArrow, ImageView sellArrow, ImageView stockArrow) {
		this.productList = productList;
		this.createArrow = createArrow;
		this.sellArrow = sellArrow;
		this.stockArrow = stockArrow;
	}
	
	public void onClick(View v) {
		((TextView) productList.findViewById(R.id.text_tag_create))
				.setTextColor(productList.getActivity().getResources().getColor(R.color.iOS7_a));
		((TextView) productList.findViewById(R.id.text_tag_sell))
				.setTextColor(productList.getActivity().getResources().getColor(R.color.iOS7_a));
		((TextView) productList.findViewById(R.id.text_tag_stock))
				.setTextColor(productList.getActivity().getResources().getColor(R.color.iOS7_c0));
		// Only the stock arrow remains visible.
		createArrow.setVisibility(ImageView.GONE);
		sellArrow.setVisibility(ImageView.GONE);
		stockArrow.setVisibility(ImageView.VISIBLE);

		// When stockSortAsc is true, the request sends "1" and the flag flips to false. When it is
		// false, the request sends "0" and the flag flips to true. For example, starting with
		// false, repeated taps send "0", then "1".
		if (productList.stockSortAsc) {
			new OrderApi(((ZhiyueApplication) productList.getApplication()).getZhiyueModel()).loadProducts(
					productList.itemId, true, true, true, "3", "1", "-1", "-1", productList.new ProductListCallback());
			productList.sortOrder = "1";
			// The arrow rotates only when stock was already the active sort. Arriving from another
			// tab resets it to the down icon.
			if (StringUtils.equals(productList.sortTag, "3")) {
				productList.rotateArrow(stockArrow, productList.stockSortAsc);
			} else {
				stockArrow.setImageResource(R.drawable.ico_down_product);
			}
			productList.stockSortAsc = false;
		}else{
			new OrderApi(((ZhiyueApplication) productList.getApplication()).getZhiyueModel()).loadProducts(
					productList.itemId, true, true, true, "3", "0", "-1", "-1", productList.new ProductListCallback());
			productList.sortOrder = "0";
			if (StringUtils.equals(productList.sortTag, "3")) {
				productList.rotateArrow(stockArrow, productList.stockSortAsc);
			} else {
				stockArrow.setImageResource(R.drawable.ico_down_product);
			}
			productList.stockSortAsc = true;
		}
		// Records tag "3" and clears the other two tabs' ascending flags. The sell tab's next tap
		// therefore sends order "0".
		productList.sortTag = "3";
		productList.createSortAsc = false;
		productList.sellSortAsc = false;
	}
}
