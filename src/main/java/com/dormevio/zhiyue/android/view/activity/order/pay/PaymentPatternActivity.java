/*
 * Sends a paid post's payment choice to OrderPayActivity, passing the article id and payInfo
 * through.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.order.OrderPayActivity;

/**
 * The payment pattern choice of a paid post: it is the order pay screen, for the post's payment.
 */
public class PaymentPatternActivity {

    /** Opens the pay screen for the article's payment (payInfo). */
    public static void start(Activity activity, Article article, boolean fromOrder, String payInfo) {
        // The two zeros and the empty string are fixed here. Only the article id, fromOrder and
        // payInfo vary with the caller.
        OrderPayActivity.start(activity, article.getId(), 0, 0, "", fromOrder, payInfo);
    }
}
