/*
 * Builds a HorizontalScrollView strip that holds a LinearLayout of item views, which the subclass
 * makes in createItemView. The strip replaces the contents of the host ViewGroup. A main-looper
 * Handler drives auto-advance: onResume schedules a repeating runnable, and onPause and destory
 * cancel it. The resumed flag keeps a run that has already started from rescheduling itself. The
 * strip can also stop an outer view from intercepting touches while it is being dragged.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.List;

/**
 * A row of banner items in a sideways-scrolling strip put into a given layout. While resumed it
 * moves on to the next item every few seconds.
 */
public abstract class BannerView<T> {

	/** Told when a page is tapped or the banner moved to another page. */
	public interface ClickListener {
		void onBannerClick(CardMetaAtom cardMetaAtom, int index);

		void onBannerScrolled(int from, int to);
	}

	/** Time between two moves. */
	static final long AUTO_SCROLL_DELAY = 4000;

	final ViewGroup viewGroup;
	final Context context;
	final List<T> mList;
	final BannerPager bannerPager;
	final LinearLayout itemLayout;
	/**
	 * Bound to the main looper, so the scroll runs on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Index of the item last scrolled to. It starts at 0 and only auto-scroll changes it.
	 */
	int current = 0;
	boolean resumed = false;

	public BannerView(ViewGroup viewGroup, Context context, List<T> list, ViewGroup.LayoutParams params) {
		this.viewGroup = viewGroup;
		this.context = context;
		this.mList = list;
		bannerPager = new BannerPager(context);
		bannerPager.setHorizontalScrollBarEnabled(false);
		itemLayout = new LinearLayout(context);
		bannerPager.addView(itemLayout);
		for (int i = 0; i < list.size(); i++) {
			createItemView(context, itemLayout, i, list);
		}
		// Any earlier content of the host is removed, so the host shows only this banner.
		viewGroup.removeAllViews();
		viewGroup.addView(bannerPager, params);
	}

	/** Makes the view of the item at the position; it adds the view to the parent itself. */
	public abstract View createItemView(Context context, ViewGroup parent, int position, List<T> mList);

	public void setBannerLayoutParams(ViewGroup.LayoutParams params) {
		bannerPager.setLayoutParams(params);
	}

	public BannerPager getBannerView() {
		return bannerPager;
	}

	public void onResume() {
		resumed = true;
		// Clears earlier posts, so repeated onResume calls never stack several auto-scroll loops.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// With one item or none there is no scrolling, but the loop keeps rescheduling
				// while resumed.
				if (resumed && itemLayout.getChildCount() > 1) {
					// Example: with 3 children and current at 2, the next index is (2+1)%3 = 0, so
					// the banner wraps to the first item.
					current = (current + 1) % itemLayout.getChildCount();
					// Uses the child's laid-out left edge as the scroll target.
					bannerPager.smoothScrollTo(itemLayout.getChildAt(current).getLeft(), 0);
				}
				if (resumed) {
					handler.postDelayed(this, AUTO_SCROLL_DELAY);
				}
			}
		}, AUTO_SCROLL_DELAY);
	}

	public void onPause() {
		resumed = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void destory() {
		onPause();
		viewGroup.removeView(bannerPager);
	}

	/** The strip; while touched it keeps the given view (the list around it) from taking the gesture. */
	public static class BannerPager extends HorizontalScrollView {
		View requestEventView;

		public BannerPager(Context context) {
			super(context);
		}

		public void setRequestEventView(View view) {
			this.requestEventView = view;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			if (requestEventView != null && requestEventView.getParent() != null) {
				// Any action other than ACTION_UP asks the given view's parent not to intercept;
				// ACTION_UP allows it again.
				requestEventView.getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP);
			}
			// The strip's own intercept decision is left unchanged.
			return super.onInterceptTouchEvent(ev);
		}
	}
}
