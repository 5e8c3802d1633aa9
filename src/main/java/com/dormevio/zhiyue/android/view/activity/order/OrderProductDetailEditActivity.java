/*
 * Edits a product of an item, or creates a new one. The longer start carries the existing
 * product's values as extras, while the shorter one passes only ids and the group flag, so the
 * form starts empty. onCreate fills the fields, shows either the group or the normal section,
 * wires the date pickers, preview, submit and leave confirmation, and asks OrderApi whether the
 * item accepts online pay, storing the answer in payOnline. submitGroup and submitProduct build a
 * field map on top of fields() and pass it to submit, which sends it with the pictures and closes
 * with RESULT_OK on success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product's form (opened from its row's options): pictures, name, description, price and stock,
 * a rush sale (needs online pay) with its times, or a group buy with its dates; preview and submit.
 */
public class OrderProductDetailEditActivity extends Activity {

    public static void start(Activity activity, String productId, String itemId, String shopName, String shopAddress,
            String shopPhone, String shopHours, String shopId, String clipId, String[] images, String name, String desc,
            String price, String regularPrice, String stock, boolean pin, boolean isGroup, boolean isRush,
            String groupPrice, int groupMinAmount, int groupMaxAmount, int groupLimit, String groupStartTime,
            String groupCloseTime, String groupNotice, String deliveryTime, String deliveryArea, int groupStatus,
            boolean editable, boolean fromPreview, int requestCode) {
        // The price extra holds regularPrice when it is given and price otherwise; only the
        // arguments written here go into the intent.
        activity.startActivityForResult(new Intent(activity, OrderProductDetailEditActivity.class)
                .putExtra("productId", productId).putExtra("itemId", itemId).putExtra("shopId", shopId)
                .putExtra("images", images).putExtra("name", name).putExtra("desc", desc)
                .putExtra("price", regularPrice != null ? regularPrice : price).putExtra("stock", stock)
                .putExtra("isGroup", isGroup).putExtra("isRush", isRush).putExtra("groupPrice", groupPrice)
                .putExtra("groupMinAmount", groupMinAmount).putExtra("groupLimit", groupLimit)
                .putExtra("groupStartTime", groupStartTime).putExtra("groupCloseTime", groupCloseTime)
                .putExtra("groupNotice", groupNotice), requestCode);
    }

    /** A new product (or group buy) of the item. */
    public static void start(Activity activity, String productId, String itemId, String ownerAvatar,
            String ownerUserName, String coupon, String memberIntro, boolean canPay, boolean canCash, boolean isGroup,
            int requestCode) {
        // The shopId extra is given the item id, and no name, pictures or prices are passed.
        activity.startActivityForResult(new Intent(activity, OrderProductDetailEditActivity.class)
                .putExtra("productId", productId).putExtra("itemId", itemId).putExtra("shopId", itemId)
                .putExtra("isGroup", isGroup), requestCode);
    }

    /** The product's pictures. */
    static class ImageController {
        /**
         * Filled in onCreate from the images extra; submit sends this same list.
         */
        final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();

        List<ImageDraftImpl> getImageInfos() {
            return images;
        }
    }

    /** The date of a rush time; its choice is kept in selectedYear/Month/Day. */
    class CustomDatePickerDialog extends DatePickerDialog {
        CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
            super(context, listener, year, month, day);
        }
    }

    /** The hour and minute of a rush time. */
    class CustomTimePickerDialog extends TimePickerDialog {
        CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute, boolean is24Hour) {
            super(context, listener, hour, minute, is24Hour);
        }
    }

    String productId;
    String itemId;
    String shopId;
    boolean isGroup;
    /**
     * Stays false until loadOrderItem returns an item whose canPay() is true; a failed load or a
     * null item leaves it false.
     */
    boolean payOnline;
    String payMode = "0";
    boolean deliveryToHome;
    String deliveryMinAmount = "";
    boolean deliverySelf = true;
    String deliveryAddress = "";
    ImageController imageController = new ImageController();
    EditText nameEdit;
    EditText descEdit;
    CheckBox rushCheckBox;
    int selectedYear;
    String selectedMonth;
    String selectedDay;
    String selectedHour;
    String selectedMinute;
    CustomTimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_product_detail_edit);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        itemId = intent.getStringExtra("itemId");
        shopId = intent.getStringExtra("shopId");
        isGroup = intent.getBooleanExtra("isGroup", false);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_product_edit_title);
        String[] images = intent.getStringArrayExtra("images");
        // A null extra, as for a new product, leaves the list without pictures.
        if (images != null) {
            for (String path : images) {
                imageController.images.add(new ImageDraftImpl(path));
            }
        }
        nameEdit = (EditText) findViewById(R.id.edit_product_name);
        descEdit = (EditText) findViewById(R.id.edit_product_desc);
        rushCheckBox = (CheckBox) findViewById(R.id.check_rush);
        nameEdit.setText(intent.getStringExtra("name"));
        descEdit.setText(intent.getStringExtra("desc"));
        // Exactly one of the group and normal sections is visible.
        findViewById(R.id.lay_group).setVisibility(isGroup ? View.VISIBLE : View.GONE);
        findViewById(R.id.lay_normal).setVisibility(isGroup ? View.GONE : View.VISIBLE);
        if (isGroup) {
            ((TextView) findViewById(R.id.text_product_original_price)).setText(intent.getStringExtra("price"));
            ((TextView) findViewById(R.id.text_group_price)).setText(intent.getStringExtra("groupPrice"));
            ((TextView) findViewById(R.id.text_group_start)).setText(intent.getStringExtra("groupStartTime"));
            ((TextView) findViewById(R.id.text_group_close)).setText(intent.getStringExtra("groupCloseTime"));
            ((TextView) findViewById(R.id.text_group_notice)).setText(intent.getStringExtra("groupNotice"));
        } else {
            ((TextView) findViewById(R.id.text_order_product_original_price)).setText(intent.getStringExtra("price"));
            ((TextView) findViewById(R.id.text_order_product_stock)).setText(intent.getStringExtra("stock"));
            // The rush checkbox is filled only in normal mode, and the rush section's visibility
            // follows its checked state.
            rushCheckBox.setChecked(intent.getBooleanExtra("isRush", false));
            findViewById(R.id.lay_rush).setVisibility(rushCheckBox.isChecked() ? View.VISIBLE : View.GONE);
        }
        // The rush, date and action listeners are wired in both modes, whichever section is
        // visible.
        rushCheckBox.setOnClickListener(new RushPayToggleListener(this));
        findViewById(R.id.text_group_start).setOnClickListener(new DatePickClickListener(this));
        findViewById(R.id.text_group_close).setOnClickListener(new DatePickClickListener(this));
        findViewById(R.id.text_rush_start).setOnClickListener(new DateTimePickClickListener(this));
        findViewById(R.id.text_rush_close).setOnClickListener(new DateTimePickClickListener(this));
        findViewById(R.id.btn_preview).setOnClickListener(new PreviewClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener(this));
        // The header back button and the system back key both ask for confirmation before leaving,
        // so one tap cannot drop edits.
        findViewById(R.id.btn_back).setOnClickListener(v -> ConfirmDialog.showConfirm(this, getLayoutInflater(), "",
                getString(R.string.order_product_leave_text), new FinishClickListener(this)));
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrderItem(itemId,
                new OrderApi.OrderDetailCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onLoaded(Exception e, OrderItemMeta item) {
                        // item is null when the load fails, which keeps online pay off.
                        payOnline = item != null && item.canPay();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog.showConfirm(this, getLayoutInflater(), "", getString(R.string.order_product_leave_text),
                new BackCloseClickListener(this));
    }

    public Activity getActivity() {
        return this;
    }

    /** The product's name and price (and stock) are filled in and numbers. */
    boolean checkInput() {
        if (StringUtils.isBlank(nameEdit.getText().toString())) {
            showToast(R.string.order_product_name_necessary);
            return false;
        }
        // Group products check only the original price, while normal ones also check stock. Stock
        // is parsed as a double, so "3.5" passes. Text such as "" or "12a" throws
        // NumberFormatException, which gives the error_data_format toast and returns false.
        int[] numbers = isGroup ? new int[] {R.id.text_product_original_price}
                : new int[] {R.id.text_order_product_original_price, R.id.text_order_product_stock};
        for (int id : numbers) {
            try {
                Double.parseDouble(((TextView) findViewById(id)).getText().toString());
            } catch (NumberFormatException e) {
                showToast(R.string.error_data_format);
                return false;
            }
        }
        return true;
    }

    void submitGroup(double price, double originalPrice, int stock, int type, double groupPrice, int groupMinAmount,
            int groupCount, int groupLimit, String groupStart, String groupClose, String groupNotice) {
        // The base fields come first, and the group fields are added on top.
        Map<String, Object> fields = fields(originalPrice, stock, type);
        fields.put("groupPrice", String.valueOf(groupPrice));
        fields.put("groupMinAmount", groupMinAmount);
        // groupCount is sent under the key groupMaxAmount.
        fields.put("groupMaxAmount", groupCount);
        fields.put("groupLimit", groupLimit);
        fields.put("groupStartTime", groupStart);
        fields.put("groupCloseTime", groupClose);
        fields.put("groupNotice", groupNotice);
        submit(fields);
    }

    void submitProduct(String shopId, String itemId, List<ImageDraftImpl> images, String name, String desc,
            double originalPrice, double price, int stock, int type, String rushPrice, int rushMinAmount,
            int rushMaxAmount, int rushLimit, String rushStart, String rushClose, String memo, int pin,
            String clipId, int groupStatus) {
        Map<String, Object> fields = fields(originalPrice, stock, type);
        // Type 1 is a rush sale: rushPrice replaces the price that fields() set from
        // originalPrice.
        if (type == 1) {
            fields.put("price", rushPrice);
            fields.put("rushMaxAmount", rushMaxAmount);
            fields.put("rushLimit", rushLimit);
            fields.put("rushStartTime", rushStart);
            fields.put("rushCloseTime", rushClose);
        }
        submit(fields);
    }

    Map<String, Object> fields(double originalPrice, int stock, int type) {
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("name", nameEdit.getText().toString());
        fields.put("desc", descEdit.getText().toString());
        // regularPrice and price both start as originalPrice, so 12.5 becomes "12.5" in both.
        // stock and type are stored as Integers, not strings.
        fields.put("regularPrice", String.valueOf(originalPrice));
        fields.put("price", String.valueOf(originalPrice));
        fields.put("stock", stock);
        fields.put("type", type);
        return fields;
    }

    void submit(Map<String, Object> fields) {
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).submitProduct(productId, itemId,
                imageController.getImageInfos(), fields, new ActionHelper.ActionCallback<ActionMessage>() {
                    @Override
                    public void onBegin() {
                        // The button is disabled while the request runs so a second tap cannot
                        // send again; handle re-enables it whatever the outcome.
                        findViewById(R.id.btn_submit).setEnabled(false);
                    }

                    @Override
                    public void handle(Exception e, ActionMessage message, int tag) {
                        findViewById(R.id.btn_submit).setEnabled(true);
                        // Success needs no exception, a non-null message and code 0. Any other
                        // code counts as a failure, and the exception's message is appended only
                        // when there is one.
                        if (e != null || message == null || message.getCode() != 0) {
                            showToastText(getString(R.string.action_fail) + (e != null ? e.getMessage() : ""));
                            return;
                        }
                        showToast(R.string.action_success);
                        // RESULT_OK tells the caller, which used startActivityForResult, that the
                        // product was saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /** Online pay was not turned on: the rush sale stays off. */
    void onRushPayDeclined() {
        // Only the rush section is hidden here; the checkbox's checked state is left as it is.
        findViewById(R.id.lay_rush).setVisibility(View.GONE);
    }

    void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    void showToastText(String text) {
        ToastUtils.show(this, text);
    }
}
