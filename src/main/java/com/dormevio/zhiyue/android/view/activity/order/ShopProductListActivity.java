/*
 * Lists one shop item's products with a sort bar, batch ticks and a per-row option panel.
 * reloadProducts asks the API for the products under the current sort tag and order, and its
 * callback replaces the whole list and redraws. Ticks live in the static checkedStates map keyed
 * by row position; the adapter and every row holder read that same map, and updateChecked swaps it
 * for all of them. Only the product held in expandedProduct shows its options. Binding that row
 * records it as currentProduct for the option listeners.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop item's products: sorted by newest, sales or stock (a tab again flips the order), ticked
 * for batch shelving; add offers a new product or group buy; a row's arrow opens its options (shelf, pin, recommend, clips, edit).
 */
public class ShopProductListActivity extends Activity {

    /**
     * All extras are read back once in onCreate; missing booleans mean false.
     */
    public static void start(Activity activity, String itemId, String ownerAvatar, String ownerUserName,
            String coupon, String memberIntro, boolean canPay, boolean canCash, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShopProductListActivity.class).putExtra("itemId", itemId)
                .putExtra("ownerAvatar", ownerAvatar).putExtra("ownerUserName", ownerUserName)
                .putExtra("coupon", coupon).putExtra("memberIntro", memberIntro).putExtra("canPay", canPay)
                .putExtra("canCash", canCash), requestCode);
    }

    /** The ticked rows by position. */
    static Map<Integer, Boolean> checkedStates = new HashMap<>();

    /**
     * Used as the item id for loading products; shopId is set from the same value.
     */
    String itemId;
    String shopId;
    String shopName;
    String shopAddress;
    String shopPhone;
    String shopHours;
    String clipId;
    String ownerAvatar;
    String ownerUserName;
    String coupon;
    String memberIntro;
    boolean canPay;
    boolean canCash;
    /**
     * Sent as given to loadProducts on every reload; changing them alone does not reload.
     */
    String sortTag = "1";
    String sortOrder = "0";
    /**
     * One direction flag per tab, so each tab remembers its own order when the user comes back to
     * it.
     */
    boolean createSortAsc;
    boolean sellSortAsc;
    boolean stockSortAsc;
    List<OrderProductMeta> productList = new ArrayList<>();
    ProductAdapter productAdapter;
    /**
     * The product whose option panel is open, matched by reference; null means every row is
     * closed.
     */
    OrderProductMeta expandedProduct;
    /**
     * Set while binding the open row, so it names the product the option buttons act on.
     */
    OrderProductMeta currentProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_product_list_title);
        itemId = getIntent().getStringExtra("itemId");
        shopId = itemId;
        ownerAvatar = getIntent().getStringExtra("ownerAvatar");
        ownerUserName = getIntent().getStringExtra("ownerUserName");
        coupon = getIntent().getStringExtra("coupon");
        memberIntro = getIntent().getStringExtra("memberIntro");
        canPay = getIntent().getBooleanExtra("canPay", false);
        canCash = getIntent().getBooleanExtra("canCash", false);
        findViewById(R.id.lay_btn_add).setOnClickListener(new ProductListAddClickListener(this));
        // checkedStates is static, so it is replaced on each create to drop ticks from an earlier
        // screen; the adapter gets the same map so both see one set of ticks.
        checkedStates = new HashMap<>();
        productAdapter = new ProductAdapter();
        productAdapter.selectionMap = checkedStates;
        ((ListView) findViewById(R.id.product_list)).setAdapter(productAdapter);
        ImageView createArrow = (ImageView) findViewById(R.id.iv_tag_create);
        ImageView sellArrow = (ImageView) findViewById(R.id.iv_tag_sell);
        ImageView stockArrow = (ImageView) findViewById(R.id.iv_tag_stock);
        findViewById(R.id.lay_tag_create).setOnClickListener(
                new TagTabClickListener(this, createArrow, sellArrow, stockArrow));
        findViewById(R.id.lay_tag_sell).setOnClickListener(
                new ProductListCreateTabClickListener(this, createArrow, sellArrow, stockArrow));
        findViewById(R.id.lay_tag_stock).setOnClickListener(
                new ProductListSellTabClickListener(this, createArrow, sellArrow, stockArrow));
        findViewById(R.id.btn_batch_offline).setOnClickListener(new BatchOfflineClickListener(this));
        findViewById(R.id.btn_batch_online).setOnClickListener(new BatchOnlineClickListener(this));
        // First load uses the default tag "1" and order "0".
        reloadProducts();
    }

    public Activity getActivity() {
        return this;
    }

    /** Loads the products again under the current sort. */
    void reloadProducts() {
        // Each call starts a fresh request; the callback swaps in the whole list, so pages are
        // never appended.
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadProducts(itemId, true, true, true,
                sortTag, sortOrder, "-1", "-1", new ProductListCallback());
    }

    /** Turns the active tab's arrow: up (turning on the way) when it now sorts ascending, else down. */
    void rotateArrow(ImageView arrow, boolean ascending) {
        // Descending just sets the down icon, with no animation.
        if (!ascending) {
            arrow.setImageResource(R.drawable.ico_down_product);
            return;
        }
        // Ascending turns the arrow 180 degrees about its centre over 200ms; the animation
        // listener gets the arrow to act when the turn ends.
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setAnimationListener(new ProductListArrowAnimationListener(this, arrow));
        arrow.startAnimation(animation);
    }

    /** The ticks are drawn again from checkedStates. */
    void resetBatchViews() {
        // Nothing is reloaded; only the rows are bound again, re-reading the tick map.
        productAdapter.notifyDataSetChanged();
    }

    void showNotice(int resId) {
        ToastUtils.show(this, resId);
    }

    void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    void showToastMessage(String text) {
        ToastUtils.show(this, text);
    }

    /** Shows the loaded products. */
    class ProductListCallback implements ActionHelper.ActionCallback<OrderProductMetas> {
        @Override
        public void onBegin() {
            // The header spinner is shown on begin and hidden first thing in handle, so it also
            // goes away on failure.
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, OrderProductMetas metas, int tag) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // On failure the old list stays on screen.
            if (e != null || metas == null) {
                ToastUtils.showError(ShopProductListActivity.this, e);
                return;
            }
            // checkedStates is left as is; its keys are positions, so after a resort they refer to
            // whatever product now sits at each position.
            productList = metas.getItems();
            productAdapter.notifyDataSetChanged();
        }
    }

    class ProductAdapter extends BaseAdapter {
        Map<Integer, Boolean> selectionMap;

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the two holders below are built new on every call and look
            // their views up again.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.shop_product_item, parent, false);
            OrderProductMeta meta = productList.get(position);
            new ProductHolder(view).bind(meta);
            new ProductViewHolder(view).bind(meta, position);
            return view;
        }
    }

    /** A row's product: name, price, stock, sales, and the arrow that opens its options. */
    class ProductHolder {
        final ShopProductListActivity shopActivity = ShopProductListActivity.this;
        final View view;
        final ImageView optionArrow;

        ProductHolder(View view) {
            this.view = view;
            this.optionArrow = (ImageView) view.findViewById(R.id.iv_option_arrow);
        }

        void bind(OrderProductMeta meta) {
            ((TextView) view.findViewById(R.id.text_product_name)).setText(meta.getName());
            ((TextView) view.findViewById(R.id.text_product_price)).setText(meta.getPrice());
            ((TextView) view.findViewById(R.id.text_product_stock)).setText(getString(R.string.product_stock_text, meta.getStock()));
            ((TextView) view.findViewById(R.id.text_product_sold)).setText(getString(R.string.product_sold_text, meta.getSold()));
            android.widget.ImageView image = (android.widget.ImageView) view.findViewById(R.id.iv_product_image);
            // Cleared first so a recycled row does not show the previous product's image while the
            // new one loads.
            image.setImageDrawable(null);
            boolean hasImage = meta.getImages() != null && meta.getImages().length > 0;
            // The spinner is shown only when there is an image to load.
            view.findViewById(R.id.progress_bar).setVisibility(hasImage ? View.VISIBLE : View.GONE);
            if (hasImage) {
                ((ZhiyueApplication) getApplication()).getBitmapLoader().loadBitmap(meta.getImages()[0], 100, 100, image,
                        new ProductImageLoadListener(this));
            }
            // The arrow points up only on the open row, matched by reference.
            optionArrow.setImageResource(expandedProduct == meta ? R.drawable.product_item_option_up
                    : R.drawable.product_item_option_down);
            // The show turn runs 180 to 0 and the hide turn 0 to 180, both 200ms about the centre;
            // both get a listener for the same product, and the click listener receives both.
            Animation show = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            Animation hide = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            show.setDuration(200);
            hide.setDuration(200);
            show.setAnimationListener(new OptionArrowAnimationListener(this, meta));
            hide.setAnimationListener(new OptionArrowAnimationListener(this, meta));
            optionArrow.setOnClickListener(new OptionArrowClickListener(this, meta, show, hide));
            view.findViewById(R.id.text_product_clip).setOnClickListener(new ApplyClipClickListener(this));
            view.findViewById(R.id.text_product_edit).setOnClickListener(new ProductEditClickListener(this, meta));
        }
    }

    /** A row's tick and, on the opened row, its options. */
    class ProductViewHolder {
        final ShopProductListActivity activity = ShopProductListActivity.this;
        final View view;
        /**
         * Takes the static map as it is when the holder is made, so a holder built after
         * updateChecked sees the new map.
         */
        Map<Integer, Boolean> checkedMap = checkedStates;

        ProductViewHolder(View view) {
            this.view = view;
        }

        void bind(OrderProductMeta meta, int position) {
            // Gives every bound position an entry, false by default, so the map holds a value for
            // each row that has been shown.
            if (checkedMap.get(position) == null) {
                checkedMap.put(position, false);
            }
            ((CheckBox) view.findViewById(R.id.check_product)).setChecked(
                    Boolean.TRUE.equals(productAdapter.selectionMap.get(position)));
            view.findViewById(R.id.lay_product_check).setOnClickListener(
                    new ItemCheckChangeListener(this, position, productList));
            boolean expanded = expandedProduct == meta;
            view.findViewById(R.id.lay_product_options).setVisibility(expanded ? View.VISIBLE : View.GONE);
            // Closed rows only hide the panel; the shelf, pin and recommend buttons are wired only
            // on the open row.
            if (!expanded) {
                return;
            }
            currentProduct = meta;
            TextView putaway = (TextView) view.findViewById(R.id.text_product_putaway);
            // Label and listener both follow the online flag: an online product gets the take-down
            // text and listener, an offline one the put-on-shelf pair.
            putaway.setText(meta.isOnline() ? R.string.btn_product_undercarriage : R.string.btn_product_putaway);
            putaway.setOnClickListener(meta.isOnline() ? new SingleOfflineClickListener(this)
                    : new SingleOnlineClickListener(this));
            TextView top = (TextView) view.findViewById(R.id.text_product_top);
            // Same pattern for pinning: a pinned product offers unpin, otherwise pin.
            top.setText(meta.isProductPin() ? R.string.btn_untop_product : R.string.btn_top_product_shop);
            top.setOnClickListener(meta.isProductPin() ? new UntopClickListener(this) : new TopClickListener(this));
            view.findViewById(R.id.text_product_recommend).setOnClickListener(new RecommendClickListener(this));
        }

        /** Keeps the ticks and draws them. */
        void updateChecked(Map<Integer, Boolean> map, List list) {
            // The static field and the adapter are both pointed at the given map before redrawing,
            // so every row reads the new ticks.
            checkedStates = map;
            productAdapter.selectionMap = map;
            productAdapter.notifyDataSetChanged();
        }
    }
}
