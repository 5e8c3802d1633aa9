package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.UrlPrefixes;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.async.ActionTask;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.List;
import java.util.TreeMap;

/**
 * Shows an order's products in a list and keeps totals over them. The constructor shows or hides
 * the product section by showProducts; loadProducts clears the list and asks OrderApi to load the
 * order's products into it through ProductsLoadCallback. The total, count and selection methods
 * walk orderProducts and read each item's selected count.
 */
public class OrderCommentPresenter {

	Activity activity;
	/**
	 * Gates both loading and bitmap release; when false the product section is hidden and
	 * loadProducts does nothing.
	 */
	boolean showProducts;
	/**
	 * When false, getSelectedProducts always returns an empty map.
	 */
	boolean selectedOnly;

	public OrderCommentPresenter(Activity activity, boolean showProducts, boolean selectedOnly) {
		this.activity = activity;
		this.showProducts = showProducts;
		this.selectedOnly = selectedOnly;
		LinearLayout layOrderProducts = ((LinearLayout) activity.findViewById(R.id.lay_order_products));
		((TextView) activity.findViewById(R.id.text_order_products_title)).setVisibility(showProducts ? View.VISIBLE : View.GONE);
		layOrderProducts.setVisibility(!showProducts ? View.GONE : View.VISIBLE);
	}

	String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Uses the id stored by setOrderId, so that must be called first.
	 */
	public void refreshComments() {
		loadProducts(orderId);
	}

	/**
	 * Recycles only when products were shown, matching the only case in which loadProducts fills
	 * the layout.
	 */
	public void releaseBitmaps() {
		if (showProducts) {
			BitmapLoader.recycleViews(activity.findViewById(R.id.lay_order_products));
		}
	}

	public void loadProducts(String orderId) {
		TreeMap<String, String> queryMap = new TreeMap<String, String>();
		if (showProducts) {
			LinearLayout layOrderProducts = ((LinearLayout) activity.findViewById(R.id.lay_order_products));
			// Old rows are removed first so a reload does not add a second copy of the list.
			layOrderProducts.removeAllViews();

			ProductsLoadCallback loadCallback = new ProductsLoadCallback(this, orderId, layOrderProducts, queryMap);
			// The callback is given the cleared layout and an empty query map along with the order
			// id.
			new OrderApi(((ZhiyueApplication) activity.getApplication()).getAppModel()).loadProducts(orderId, false, true, true, "0",
                    "0", "-1", "-1", loadCallback);
		}
	}

	final void bindOptionClick(String orderId, ActionTask.ActionCallback<OrderProductMetas> callback) {
		TextView optionText = (TextView) activity.findViewById(R.id.text_product_option);
		optionText.setOnClickListener(new OptionClickListener(this, orderId, callback));
	}

	/**
	 * Rounds down through the int cast: 15 dp at density 1.5 is 22.5, giving 22 px.
	 */
	final int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				activity.getResources().getDisplayMetrics());
	}

	final void loadProductImage(ImageView productImage, String avatar, int width, int height) {
		// A blank avatar leaves the image view as it is and starts no load.
		if (!StringUtils.isBlank(avatar)) {
			String avatarUrl = UrlPrefixes.getImageUrl(avatar, width, height);
			ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
			app.getImageLoader().displayImage(avatarUrl, productImage, new ImageLoadCallback(this));
		}
	}

	List<CommentItem> orderProducts;

	public interface OnCountChangeListener {
		public void onChange(int totalCount, double totalPrice);
	}

	OnCountChangeListener listener;

	/**
	 * Returns this so the listener can be set in the same expression that builds the presenter.
	 */
	public OrderCommentPresenter setListener(OnCountChangeListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Requires orderProducts to be non-null. Each item adds its count times its price, for example
	 * 2 × 3.5 = 7.0.
	 */
	public Double getTotalPrice() {
		Double totalPrice = new Double("0");
		for (CommentItem orderProduct : orderProducts) {

			try {
				// Group or rush products are priced from the group price string, and other
				// products from the double price.
				if (orderProduct.getOrderProductMeta().getProductTypeGroupOrRush()) {
					totalPrice = totalPrice + orderProduct.getSelection().getCount() * Double.valueOf(orderProduct.getOrderProductMeta().getGroupPrice());
				} else {
					totalPrice = totalPrice + orderProduct.getSelection().getCount() * orderProduct.getOrderProductMeta().getDoublePrice();
				}
			} catch (NumberFormatException e) {
				// A price that fails to parse shows a toast and adds nothing for that product, and
				// the loop goes on with the rest.
				ToastUtils.show(activity, activity.getString(R.string.order_price_failed));
			}
		}
		return totalPrice;
	}

	public int getTotalCount() {
		int totalCount = 0;
		// Requires orderProducts to be non-null; it sums the raw counts with no price.
		for (CommentItem orderProduct : orderProducts) {
			totalCount += orderProduct.selection.getCount();
		}
		return totalCount;
	}

	public TreeMap<String, CommentItem> getSelectedProducts() {
		TreeMap<String, CommentItem> selectedProducts = new TreeMap<String, CommentItem>();
		// An empty map comes back when orderProducts is null or selectedOnly is false.
		if (orderProducts != null && selectedOnly) {
			for (CommentItem orderProduct : orderProducts) {
				int count = orderProduct.getSelection().getCount();
				OrderProductMeta meta = orderProduct.getOrderProductMeta();
				if (count != 0) {
					// Any count other than zero counts as selected; items are keyed by product id,
					// so a repeated id keeps only the later item.
					selectedProducts.put(meta.getId(), orderProduct);
				}
			}
		}
		return selectedProducts;
	}

	/**
	 * Sets every product's count to 0; it does nothing when products have not been set.
	 */
	public void clearCounts() {
		TreeMap<String, CommentItem> selectedProducts = new TreeMap<String, CommentItem>();
		if (orderProducts != null) {
			for (CommentItem orderProduct : orderProducts) {
				orderProduct.getSelection().setCount(0);
			}
		}
	}

}
