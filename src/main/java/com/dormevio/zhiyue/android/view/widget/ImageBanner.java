/*
 * Narrows the banner base class so that subclasses must build every item as an ImageView. The
 * container, context, item list and layout parameters go unchanged to BannerView.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A banner whose items are images.
 */
public abstract class ImageBanner<T> extends BannerView<T> {

	public ImageBanner(LinearLayout viewGroup, Context context, List<T> list, LinearLayout.LayoutParams params) {
		super(viewGroup, context, list, params);
	}

	/**
	 * The return type is narrowed to ImageView, so each subclass must return an image view for the
	 * position it is asked for.
	 */
	@Override
	public abstract ImageView createItemView(Context context, ViewGroup parent, int position, List<T> mList);
}
