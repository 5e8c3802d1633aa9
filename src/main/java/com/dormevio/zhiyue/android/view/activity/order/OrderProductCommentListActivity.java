/*
 * Lists the products of one order, each paired with its review if it has one. start serializes the
 * product list to JSON with Gson and passes it as an extra, and onCreate parses it back. onCreate
 * then asks OrderApi for the order's reviews. When they arrive, each product is matched by id to a
 * review and added to products, and only then is the adapter set. The activity is started for a
 * result, so the caller is told when it closes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of an order with their reviews; a row opens the product's review editor.
 */
public class OrderProductCommentListActivity extends Activity {

    public static void start(Activity activity, List<OrderProductCountMeta> products, String orderId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderProductCommentListActivity.class)
                .putExtra("products", new Gson().toJson(products)).putExtra("orderId", orderId), requestCode);
    }

    String orderId;
    /**
     * Filled only in onReviewLoaded, after which the adapter is set; until then the list view has
     * no adapter.
     */
    final List<ProductExtMeta> products = new ArrayList<ProductExtMeta>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_product_comment_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_comment_text);
        orderId = getIntent().getStringExtra("orderId");
        final List<OrderProductCountMeta> counts;
        try {
            counts = JsonUtils.parseList(getIntent().getStringExtra("products"), OrderProductCountMeta.class);
        } catch (Exception e) {
            ToastUtils.showError(this, e);
            return;
        }
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadReviews(orderId, true, null, false,
                new OrderApi.ReviewLoadListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onReviewLoaded(Exception e, ProductReviewMetas reviews, int reviewNum, boolean hasReview) {
                        // On a load error nothing is added and no adapter is set.
                        if (e != null) {
                            ToastUtils.showError(getActivity(), e);
                            return;
                        }
                        // Products keep the order of the parsed extra, and each one gets exactly
                        // one entry, whether reviewed or not.
                        for (OrderProductCountMeta count : counts) {
                            ProductReviewMeta review = null;
                            // With null reviews every product stays unreviewed; if several reviews
                            // share a product id, the last one wins.
                            for (int i = 0; reviews != null && i < reviews.getItems().size(); i++) {
                                if (count.getId().equals(reviews.getItems().get(i).getProductId())) {
                                    review = reviews.getItems().get(i);
                                }
                            }
                            products.add(new ProductExtMeta(count, review));
                        }
                        ((ListView) findViewById(R.id.product_list)).setAdapter(new ProductAdapter());
                    }
                });
    }

    /**
     * Gives the anonymous load listener a way to reach the activity for its toast.
     */
    public Activity getActivity() {
        return this;
    }

    /** A product's row: its name, with a comment button when it has no review yet, else its review. */
    class ProductAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound fully below: name, picture, both buttons and the row's own
            // listener.
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.order_product_comment_item, parent, false);
            ProductExtMeta product = products.get(position);
            ((TextView) row.findViewById(R.id.text_product_name)).setText(product.getOrderProductCountMeta().getName());
            String[] images = product.getOrderProductCountMeta().getImages();
            android.widget.ImageView image = (android.widget.ImageView) row.findViewById(R.id.iv_product_image);
            // Clearing the image first keeps a recycled row from showing another product's
            // picture; only the first image is loaded, at 100 by 100.
            image.setImageDrawable(null);
            if (images != null && images.length > 0) {
                ((ZhiyueApplication) getApplication()).getBitmapLoader().loadBitmap(images[0], 100, 100, image,
                        new EmptyBitmapCallback2(OrderProductCommentListActivity.this));
            }
            // Exactly one of the two buttons is visible: review when a review exists, comment when
            // none does.
            boolean reviewed = product.getProductReviewMeta() != null;
            row.findViewById(R.id.btn_product_comment).setVisibility(reviewed ? View.GONE : View.VISIBLE);
            // Listeners go on both buttons regardless of visibility, so each always refers to the
            // product now bound.
            row.findViewById(R.id.btn_product_comment).setOnClickListener(
                    new ProductCommentClickListener(OrderProductCommentListActivity.this, product));
            row.findViewById(R.id.btn_product_review).setVisibility(reviewed ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.btn_product_review).setOnClickListener(
                    new ProductReviewClickListener(OrderProductCommentListActivity.this, product));
            row.setOnClickListener(new ProductCountReviewClickListener(OrderProductCommentListActivity.this,
                    product.getOrderProductCountMeta(), product));
            return row;
        }
    }
}
