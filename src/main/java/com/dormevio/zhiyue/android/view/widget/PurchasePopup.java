/*
 * Builds a popup from code, with a name and price line, a count view whose most is the product's
 * stock, and a buy button. Buy closes the popup and starts the order confirmation screen for the
 * order item with the given request code. The count view is kept so setViewBindListener can hand
 * it to a caller.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductPlaceConfirmActivity;

import java.util.Map;

/**
 * Buying a product: its name and price, how many (up to its stock), and buy, which goes on to
 * the order form of its shop.
 */
public class PurchasePopup extends PopupWindow {

    /** Told of the count view once it is made. */
    public interface ViewBindListener {
        void bind(IncreaseDecreaseCountView view);
    }

    final Activity activity;
    final LinearLayout body;
    final IncreaseDecreaseCountView countView;

    public PurchasePopup(final Activity activity, OrderProductMeta product, final OrderItemMeta orderItem,
            int requestCode, int type, Map<String, String> extraData, int buyCount,
            IncreaseDecreaseCountView.CountChangeListener listener) {
        super(activity);
        this.activity = activity;
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        TextView name = new TextView(activity);
        // The product's name and its price value are joined with one space.
        name.setText(product.getName() + " " + product.getPrice());
        body.addView(name);
        // The stock is the count's most, and buyCount is clamped to it. For example, buyCount 3
        // with stock 2 starts at 2, and a stock below 1 still starts at 1 with every step refused.
        countView = new IncreaseDecreaseCountView(activity, buyCount, product.getStock(), listener);
        body.addView(countView);
        Button buy = new Button(activity);
        // The fixed id lets the button be found by R.id.btn_purchase_confirm.
        buy.setId(R.id.btn_purchase_confirm);
        buy.setText(R.string.product_buy_text);
        buy.setOnClickListener(v -> {
            // The popup closes before the next screen starts. requestCode goes with it, so the
            // result comes back to the activity.
            dismiss();
            OrderProductPlaceConfirmActivity.start(activity, orderItem.getItemId(), "0", requestCode);
        });
        body.addView(buy);
        setContentView(body);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a background drawable together let a tap outside or the
        // back key close the popup. The transparent background lets the white body show.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setViewBindListener(ViewBindListener listener) {
        // The listener is called at once with the count view and is not stored. A null listener
        // throws.
        listener.bind(countView);
    }
}
