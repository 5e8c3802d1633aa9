/*
 * When the arrow's animation ends, sets the given view's image to ico_up_product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

class ProductListArrowAnimationListener implements Animation.AnimationListener {
	
	final private ShopProductListActivity productList;
	/**
	 * Must be an ImageView, because it is cast when the animation ends.
	 */
	final View view;
	ProductListArrowAnimationListener(ShopProductListActivity productList, View view) {
		this.productList = productList;
		this.view = view;
	}
	
	public void onAnimationEnd(Animation animation) {
		((ImageView) view).setImageResource(R.drawable.ico_up_product);	
	}
	/**
	 * The repeat and start events need no handling.
	 */
	public void onAnimationRepeat(Animation animation) {
	}
	public void onAnimationStart(Animation animation) {
	}
}
