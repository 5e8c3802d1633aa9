package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * The shop owner's preview of one of their items (OrderPreviewLauncher.openOrderListPreview):
 * the item and its member settings entry; the other entries belong to the shop item jobs.
 */
public class OrderListPreviewActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_preview);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_list_preview_title);
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrderItem(
                getIntent().getStringExtra("orderItemId"), new OrderApi.OrderDetailCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onLoaded(Exception e, OrderItemMeta item) {
                        if (item != null) {
                            ((TextView) findViewById(R.id.text_item_title)).setText(item.getTitle());
                            findViewById(R.id.btn_member_manage).setOnClickListener(
                                    new MemberManageClickListener(OrderListPreviewActivity.this, item));
                        }
                    }
                });
    }
}
