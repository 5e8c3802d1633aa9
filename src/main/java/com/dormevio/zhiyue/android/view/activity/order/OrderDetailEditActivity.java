/*
 * onCreate wires the views, then fills the title from the encoded item extra, or from a server
 * load when that extra is absent and an itemId extra is present. The map picker is started for
 * result 13 and the preview for 14. onActivityResult stores the picked location, or closes with
 * RESULT_OK after a preview returns. Pictures are counted by an ImageCountTracker capped at
 * IMAGE_LIMIT. The bind-phone prompt comes last, for a user whose phone is blank.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The order item editor, opened on the item in the "orderItemMeta" extra (none for a new
 * item) for the clip and tag it is listed under: its title, opening hours and pictures; a member
 * without a bound phone is asked to bind one first.
 */
public class OrderDetailEditActivity extends Activity {

    /** The most pictures an item shows. */
    static final int IMAGE_LIMIT = 9;

    /** Edits the item (null for a new one) for the clip and tag; the result comes under requestCode. */
    public static void startForEdit(Activity activity, Object orderItemMeta, String clipId, String tag, int requestCode) {
        // The item is URL-encoded into an extra. If encoding fails, the extra is left out and the
        // editor opens as it would for a new item.
        Intent intent = new Intent(activity, OrderDetailEditActivity.class);
        try {
            if (orderItemMeta != null)
                intent.putExtra("orderItemMeta", UrlEncoder.encode(orderItemMeta));
        } catch (EncodeException e) {
        }
        intent.putExtra("clipId", clipId);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the form; itemId is the ordered item, if any, type the order type. */
    public static void start(Activity activity, String itemId, int type) {
        // type goes in as an int extra. A non-null itemId makes onCreate load the item's title
        // from the server.
        activity.startActivity(new Intent(activity, OrderDetailEditActivity.class).putExtra("itemId", itemId)
                .putExtra("type", type));
    }

    CheckBox allDayCheck;
    TextView shopHourBegin;
    TextView shopHourEnd;
    ImageCountTracker imageCountTracker;
    /**
     * Null until the map picker returns a location. The map and preview calls pass these values as
     * they are, null included.
     */
    String shopLat;
    /**
     * Set in onCreate from the decoded item or the itemId extra, and null for a new item with no
     * id.
     */
    String itemId;
    String shopLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_edit);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_edit_title);
        findViewById(R.id.body).setOnTouchListener(new EditTouchListener(this));
        allDayCheck = (CheckBox) findViewById(R.id.check_all_day);
        shopHourBegin = (TextView) findViewById(R.id.text_shop_hour_begin);
        shopHourEnd = (TextView) findViewById(R.id.text_shop_hour_end);
        allDayCheck.setOnClickListener(new ShopHoursAllDayListener(this));
        imageCountTracker = new ImageCountTracker(IMAGE_LIMIT, new ImageCountCallback(this));
        // Request code 13 sends the map result to the location branch of onActivityResult.
        findViewById(R.id.text_shop_location).setOnClickListener(v -> ShopMapLocationActivity.start(this, shopLat, shopLng, 13));
        // Only the title, hours, location, clip and tag reach the preview. Request code 14 makes a
        // confirmed preview close this editor as well.
        findViewById(R.id.btn_preview).setOnClickListener(v -> OrderPreviewLauncher.openOrderProductPreview(this,
                itemId, ((EditText) findViewById(R.id.edit_item_title)).getText().toString(), null, null, null, null,
                null, null, null, null, getIntent().getStringExtra("clipId"), getIntent().getStringExtra("tag"), -1,
                shopHourBegin.getText().toString(), shopHourEnd.getText().toString(), true, shopLat, shopLng, 14));
        OrderItemMeta item = null;
        try {
            String encoded = getIntent().getStringExtra("orderItemMeta");
            // If decoding throws, the exception is swallowed and item stays null, so the screen
            // behaves as for a new item.
            item = encoded == null ? null : JsonUtils.fromJson(encoded, OrderItemMeta.class);
        } catch (Exception e) {
        }
        ((EditText) findViewById(R.id.edit_item_title)).setText(item == null ? null : item.getTitle());
        // A decoded item's own id takes precedence over the itemId extra.
        itemId = item != null ? item.getItemId() : getIntent().getStringExtra("itemId");
        // The load runs only when no item was passed. A null result leaves the title empty, and
        // the exception is not shown to the user.
        if (item == null && getIntent().getStringExtra("itemId") != null) {
            new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrderItem(
                    getIntent().getStringExtra("itemId"), new OrderApi.OrderDetailCallback() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onLoaded(Exception e, OrderItemMeta loaded) {
                            if (loaded != null) {
                                ((EditText) findViewById(R.id.edit_item_title)).setText(loaded.getTitle());
                            }
                        }
                    });
        }
        // Starts the tracker at zero pictures, because this screen shows no existing images.
        imageCountTracker.setImageCount(0);
        User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
        // A null user is not prompted. Only a present user whose phone is blank sees the
        // bind-phone dialog.
        if (user != null && StringUtils.isBlank(user.getPhone())) {
            ConfirmDialog.show(this, getLayoutInflater(), getString(R.string.order_bind_phone_title),
                    getString(R.string.order_bind_phone_text), getString(R.string.btn_ok), true,
                    new BindPhoneClickListener(this));
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A location result needs RESULT_OK and data. The field shows longitude then latitude, so
        // 116.4 and 39.9 appear as "116.4,39.9".
        if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
            shopLng = data.getStringExtra("SHOP_LNG");
            shopLat = data.getStringExtra("SHOP_LAT");
            ((TextView) findViewById(R.id.text_shop_location)).setText(shopLng + "," + shopLat);
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            // A confirmed preview finishes this editor with RESULT_OK for its own caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
