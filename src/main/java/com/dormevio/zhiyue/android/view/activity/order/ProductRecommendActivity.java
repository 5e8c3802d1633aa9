package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Recommending a product of the shop (opened from its row's options); the recommending itself
 * is not in this tree.
 */
public class ProductRecommendActivity extends Activity {

    public static void launch(Activity activity, String productId) {
        activity.startActivity(new Intent(activity, ProductRecommendActivity.class).putExtra("productId", productId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_recommend_title);
    }
}
