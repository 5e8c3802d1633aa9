/*
 * Lists the shop clips a product can be filed under as check boxes, loading them asynchronously
 * for the product id. A batch start keeps a list of product ids, seeded with the given id, and
 * uses a submit listener for confirm. A single product uses a confirm listener and shows its
 * applied clips as ticked. Row taps use an item listener for a single product and a toggle
 * listener for a batch.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop clips a product is listed under, as ticks; confirm lists it under the ticked ones.
 * A group product (batch) sends its ids together and answers RESULT_OK.
 */
public class ShopProductApplyClipActivity extends Activity {

    /**
     * The batch flag decides which confirm listener and which row listener onCreate and showClips
     * install.
     */
    public static void start(Activity activity, String productId, String shopId, int requestCode, boolean batch) {
        activity.startActivityForResult(new Intent(activity, ShopProductApplyClipActivity.class)
                .putExtra("productId", productId).putExtra("shopId", shopId).putExtra("batch", batch), requestCode);
    }

    ZhiyueModel zhiyueModel;
    String productId;
    List<String> productIds;
    /**
     * Kept in the same order as the shown clips; each box's tag holds its clip id.
     */
    List<CheckBox> clipCheckBoxes = new ArrayList<CheckBox>();
    boolean canApply = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_apply_clip);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_apply_clip_title);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        productId = getIntent().getStringExtra("productId");
        // Only a batch start creates the id list; for a single product it stays null, and that
        // null is what picks the confirm listener below.
        if (getIntent().getBooleanExtra("batch", false)) {
            productIds = new ArrayList<String>();
            productIds.add(productId);
        }
        findViewById(R.id.btn_confirm).setOnClickListener(productIds != null
                ? new ProductClipSubmitClickListener(this) : new ProductClipConfirmClickListener(this));
        // The clip list arrives later through the callback, which shows it with showBatchClips or
        // showProductClips.
        new OrderApi(zhiyueModel).loadProductClips(productId, new ProductClipLoadCallback(this));
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * A batch passes no meta, so every box starts unticked and rows get the toggle listener.
     */
    void showBatchClips(List<ProductListClipsMeta.Clip> clips) {
        showClips(clips, null);
    }

    void showProductClips(List<ProductListClipsMeta.Clip> clips, ProductListClipsMeta meta) {
        showClips(clips, meta);
    }

    void showClips(List<ProductListClipsMeta.Clip> clips, ProductListClipsMeta meta) {
        ViewGroup list = (ViewGroup) findViewById(R.id.lay_clips);
        // The list and the box list are cleared first, so a second load replaces the rows rather
        // than adding to them.
        list.removeAllViews();
        clipCheckBoxes.clear();
        for (ProductListClipsMeta.Clip clip : clips) {
            View row = getLayoutInflater().inflate(R.layout.item_product_clip, list, false);
            ((TextView) row.findViewById(R.id.text_clip_name)).setText(clip.getName());
            CheckBox check = (CheckBox) row.findViewById(R.id.check_clip);
            check.setTag(clip.getId());
            // Ticked only when a meta is present and reports the clip applied; a null meta leaves
            // it unticked.
            check.setChecked(meta != null && meta.isApplied(clip.getId()));
            clipCheckBoxes.add(check);
            row.setOnClickListener(meta != null ? new ProductClipItemClickListener(this)
                    : new ProductClipToggleClickListener(this));
            list.addView(row);
        }
    }

    void showNotice(int resId) {
        ToastUtils.show(this, resId);
    }

    void showError(String text) {
        ToastUtils.show(this, text);
    }
}
