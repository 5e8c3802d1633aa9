/*
 * Fills one row of the group product order list from an order: customer name, memo, address, first
 * product's price and count, call area, pay status and turnover. Most values come from the order's
 * loose data map by key, with fallbacks so missing entries show as blank or zero. Row and call
 * clicks go to listeners that reach the activity through this binder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class OrderGroupItemBinder extends ItemBinder<OrderOrderMeta> {

	final OrderGroupProductOrderListActivity activity;

	OrderGroupItemBinder(OrderGroupProductOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindView(View view, OrderOrderMeta item) {
		if (item == null)
			return;

		String customer_name = null;

		// The name prefers the data map's "name", then the buyer's name, then an empty string, so
		// the label is never set to null.
		if (item.getData().get("name") != null)
			customer_name = (String) item.getData().get("name");
		else if (item.getBuyer() != null)
			customer_name = item.getBuyer().getName();
		else
			customer_name = "";

		((TextView) view.findViewById(R.id.text_customer_name))
				.setText(customer_name);

		String memo = ((String) item.getData().get("memo"));

		// With a memo the name gets a trailing colon, so name "A" and memo "x" show "A:" and "x";
		// without one the content text is set empty.
		if (StringUtils.isNotBlank(memo)) {
			((TextView) view.findViewById(R.id.text_customer_name))
					.setText(customer_name + ":");
			((TextView) view.findViewById(R.id.text_customer_content))
					.setText(memo);
		} else {
			((TextView) view.findViewById(R.id.text_customer_content))
					.setText("");
		}
		((TextView) view.findViewById(R.id.text_customer_address)).setText((CharSequence) item
				.getData().get("addr"));
		Float price = new Float(0.00f);
		try {
			// Any failure here, such as a null or empty product list or a non-numeric price,
			// leaves the price at 0, which is then formatted into the shop amount string.
			price = Float.valueOf(((OrderProductCountMeta) item.getProducts().get(0)).getPrice());
		} catch (Exception e) {
			// price stays 0 when it is missing or not a number
		}

		((TextView) view.findViewById(R.id.text_product_price))
				.setText(String.format(activity
						.getString(R.string.order_shop_amount), StringUtils
						.formatPrice(price)));
		// Unlike the price, the count is guarded explicitly, showing "x" plus the first product's
		// number, such as "x3", or nothing.
		if (item.getProducts() != null && !item.getProducts().isEmpty())
			((TextView) view.findViewById(R.id.text_product_count)).setText("x"
					+ ((OrderProductCountMeta) item.getProducts().get(0)).getNum());
		else
			((TextView) view.findViewById(R.id.text_product_count)).setText("");

		if (StringUtils.isNotBlank((String) item.getData().get("tel")))

		{

			view.findViewById(R.id.lay_call_custmer).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.lay_call_custmer).setOnClickListener(
					new CallCustomerClickListener(this, item));
		} else {
			// INVISIBLE rather than GONE keeps the call area's space in the row layout.
			view.findViewById(R.id.lay_call_custmer).setVisibility(View.INVISIBLE);

		}
		((TextView) view.findViewById(R.id.text_order_pay_status))
				.setText(item.getPay().getPayStatusMessage());
		((TextView) view.findViewById(R.id.text_order_amount)).setText(item
				.getTurnover()
				+ activity.getString(R.string.pay_account_unit));

		view.setOnClickListener(new OrderDetailClickListener(this, item));

	}

}
