/*
 * Binds one shop row's title and description from an order item and records the given track event
 * each time it is bound.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;

/**
 * One shop row: the item's title and description; showing it records its read event.
 */
class ShopItemViewHolder {
    final TextView title;
    final TextView desc;

    /**
     * Looks the two text views up once; the holder is meant to be kept with its row view.
     */
    ShopItemViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.text_shop_title);
        desc = (TextView) view.findViewById(R.id.text_shop_desc);
    }

    void bind(OrderItemMeta item, Activity activity, Fragment fragment, boolean vipCenter, BitmapLoader imageLoader,
            ArticleLinkFactory.ArticleTrackEvent trackEvent) {
        title.setText(item.getTitle());
        desc.setText(item.getDesc());
        // Runs on every bind, so a row that is bound again records the event again.
        TrackUtils.track(trackEvent);
    }
}
