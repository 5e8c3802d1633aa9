/*
 * Builds the topic page's image banner from mixed feed items. createItemView builds one view per
 * position. Each non-null item gets a click listener that holds the item, its position and the
 * whole list. The view is added to the parent as a full-width square, and its image is loaded at
 * that size.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.ImageBanner;

import java.util.List;

/**
 * Image banner for the topic page. Each item becomes a square image view that is as wide as the
 * screen.
 */
class HeadlineBannerView extends ImageBanner<MixFeedItemBvo> {
    final TopicMainFragment fragment;

    HeadlineBannerView(TopicMainFragment topicMainFragment, LinearLayout viewGroup, Context ctx, List<MixFeedItemBvo> pics, LinearLayout.LayoutParams params) {
        super(viewGroup, ctx, pics, params);
        this.fragment = topicMainFragment;
    }

    @Override
    public ImageView createItemView(Context context, ViewGroup parent, int position, List<MixFeedItemBvo> mList) {
        ImageView imgView = new ImageView(context);
        // A null item still returns an ImageView, but with no click handler and no image, and it
        // is not added to the parent.
        MixFeedItemBvo item = (MixFeedItemBvo) mList.get(position);
        if (item != null) {
            // The listener is attached before the view is added to the parent, so the view can be
            // tapped as soon as it appears.
            imgView.setOnClickListener(new BannerClickListener(this, item, position, mList));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The width is read from the parent's display metrics on every call rather than
            // cached, so each new item uses the current screen width.
            int widthPixels = parent.getResources().getDisplayMetrics().widthPixels;
            // Width and height are both the screen width, so a 1080 px wide screen gives a 1080 x
            // 1080 view.
            parent.addView(imgView, widthPixels, widthPixels);
            // The image is loaded only when the item has a show block with a non-empty image id.
            // Otherwise the view stays blank.
            if (!(item.getShow() == null || TextUtils.isEmpty(item.getShow().getImageId()))) {
                // The image is requested at the view's own size, width by width, so it matches the
                // square it fills.
                ImageLoader.getInstance().displayImage(imgView, item.getShow().getImageId(), widthPixels, widthPixels);
            }
        }
        return imgView;
    }
}
