package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;

/**
 * The order item editor, opened on the item in the "orderItemMeta" extra (none for a new
 * item) for the clip and tag it is listed under.
 */
public class OrderDetailEditActivity extends Activity {

    /** Edits the item (null for a new one) for the clip and tag; the result comes under requestCode. */
    public static void startForEdit(Activity activity, Object orderItemMeta, String clipId, String tag, int requestCode) {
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
        activity.startActivity(new Intent(activity, OrderDetailEditActivity.class).putExtra("itemId", itemId)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_edit_title);
    }
}
