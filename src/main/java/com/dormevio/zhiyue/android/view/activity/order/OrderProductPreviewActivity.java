/*
 * Previews an edited shop item and saves it. Every value is read from the launching intent through
 * OrderPreviewLauncher's getters, both for display in onCreate and again in submit: the title, the
 * open and close times, the coordinates, the clip id and the item id. The submit button and the
 * confirm widget each get a listener class that receives this activity. A successful save toasts,
 * sets RESULT_OK and finishes, so the caller can react to the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * The preview of an item being edited (OrderPreviewLauncher.openOrderProductPreview): its title,
 * hours and place; submit (the button or the confirm bar) saves it.
 */
public class OrderProductPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header and the hours come straight from the intent; the hours read as the open time,
        // " - ", then the close time, for example "08:00 - 22:00".
        setContentView(R.layout.order_product_preview);
        ((TextView) findViewById(R.id.header_title)).setText(OrderPreviewLauncher.getOrderTitle(getIntent()));
        ((TextView) findViewById(R.id.text_item_hours)).setText(OrderPreviewLauncher.getOpenTime(getIntent()) + " - "
                + OrderPreviewLauncher.getCloseTime(getIntent()));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener2(this));
        ((ConfirmWidget) findViewById(R.id.confirm_widget)).setConfirmListener(new SubmitWidgetClickListener(this));
    }

    /** Saves the item as previewed. */
    void submit() {
        // The keys title, openTime, closeTime, lat, lng and clipId go to saveOrderItem as given,
        // together with the item id from the same intent.
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("title", OrderPreviewLauncher.getOrderTitle(getIntent()));
        fields.put("openTime", OrderPreviewLauncher.getOpenTime(getIntent()));
        fields.put("closeTime", OrderPreviewLauncher.getCloseTime(getIntent()));
        fields.put("lat", OrderPreviewLauncher.getLat(getIntent()));
        fields.put("lng", OrderPreviewLauncher.getLng(getIntent()));
        fields.put("clipId", OrderPreviewLauncher.getClipId(getIntent()));
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).saveOrderItem(
                OrderPreviewLauncher.getOrderItemId(getIntent()), fields, new ActionHelper.ActionCallback<ActionMessage>() {
                    @Override
                    public void onBegin() {
                        // The button is disabled while the save runs so a second tap cannot send
                        // it again; it is re-enabled on both outcomes.
                        findViewById(R.id.btn_submit).setEnabled(false);
                    }

                    @Override
                    public void handle(Exception e, ActionMessage message, int tag) {
                        findViewById(R.id.btn_submit).setEnabled(true);
                        if (e != null) {
                            ToastUtils.showError(OrderProductPreviewActivity.this, e);
                            return;
                        }
                        ToastUtils.show(OrderProductPreviewActivity.this, R.string.action_success);
                        // RESULT_OK is set before finish so it reaches the activity that started
                        // this one for a result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
