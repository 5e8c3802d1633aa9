/*
 * Builds the service home tab: a list view whose header holds a banner pager with page dots, a row
 * of category icons and the special sections, and whose rows are topic sections filled page by
 * page. The first showData calls refresh, which starts separate requests for the header, the
 * specials and topic page 0. setImageList, setCategoryList and setSpecialList bind the header
 * parts, TopicAdapter.setPageData keeps the topics, and onTopicsLoaded settles the load-more state
 * and the empty notice. The holder classes bind each part and keep a back reference to this
 * fragment. The fragment's handler, banner index and pause flags are shared with the banner's
 * auto-scroll task.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainPages;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServicePersonCenterActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The service home tab page: a head with banners, category icons and special sections, then the
 * topics in pages, with pull-to-refresh and loading more at the end of the list.
 */
public class ServiceProviderFragment extends PagePresenter {

	/** Topics asked for in each page. */
	static final int PAGE_SIZE = 5;
	/** Time between two banner moves. */
	static final long AUTO_SCROLL_DELAY = 3000;

	final int base;
	final ZhiyueApplication application;
	boolean loaded = false;

	LoadMoreListView refreshListView;
	View headerLayout;
	TopicAdapter topicAdapter;
	/**
	 * Page index for topic loading. showData resets it to 0, while loadPage takes its page as a
	 * parameter that hides this field.
	 */
	int page = 0;

	HeaderHolder headerHolder;
	BannerAdapter bannerAdapter;
	/**
	 * Starts empty so the dots can be walked before the first banner bind; HeaderHolder.bind
	 * replaces it with one view per banner.
	 */
	View[] indicators = new View[0];
	/**
	 * Index of the banner shown now; every bind resets it to 0.
	 */
	int currentBannerIndex = 0;
	boolean isTouching = false;
	/**
	 * Set on pause or when the page is hidden, cleared on show.
	 */
	boolean isAutoScrollPaused = false;
	/**
	 * Bound to the main looper so the delayed banner moves run on the UI thread, where the pager
	 * may be touched.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	CategoryHolder categoryHolder;
	LinearLayout specialLayout;

	public ServiceProviderFragment(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
		this.application = (ZhiyueApplication) activity.getApplication();
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		// The stub is built only once. A second call keeps the existing views and listeners and
		// still returns true.
		if (!inflated) {
			super.inflateStub(savedInstanceState, intentData);
			refreshListView = (LoadMoreListView) findViewById(R.id.sp_home_list);
			View head = View.inflate(activity, R.layout.sp_home_header, null);
			headerLayout = head.findViewById(R.id.sp_home_header);
			headerHolder = new HeaderHolder(this, head);
			categoryHolder = new CategoryHolder(this, (LinearLayout) head.findViewById(R.id.sp_home_categories));
			specialLayout = (LinearLayout) head.findViewById(R.id.sp_home_specials);
			// The header goes in before setAdapter because older ListView releases reject
			// addHeaderView once an adapter is set.
			refreshListView.getInnerListView().addHeaderView(head);
			topicAdapter = new TopicAdapter(this);
			refreshListView.setAdapter(topicAdapter);
			refreshListView.setOnRefreshListener(new RefreshListener(this));
			// Pull-down refresh and end-of-list loading each get their own handler built around
			// this fragment.
			refreshListView.setMore(new LoadMoreHandler(this));
			findViewById(R.id.sp_home_publish).setOnClickListener(new PublishClickListener(this));
			findViewById(R.id.sp_home_mine).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ServicePersonCenterActivity.start(activity);
				}
			});
		}
		return true;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		// Only the first show loads, starting from page 0 with a full refresh. Later shows leave
		// the list as it is.
		if (!loaded) {
			loaded = true;
			page = 0;
			refresh();
		}
	}

	/** Reloads the head and the first page of topics. */
	void refresh() {
		// The header and the specials each have their own query and callback pair, separate from
		// the topic request below.
		new CallHomeHeaderQuery(this).setCallback(new CallHomeHeaderCallback(this)).execute();
		new CallHomeSpecialQuery(this).setCallback(new CallHomeSpecialCallback(this)).execute();
		loadPage(0);
	}

	/** Loads one page of topics, from 0. */
	void loadPage(final int page) {
		new ActionHelper<SpCallHomeTopic>() {
			@Override
			protected void query(QueryResult result) throws Exception {
				// This uses the parameter page, not the field. The callback is built with the same
				// page number, so it knows which page the result answers.
				result.result = application.getModel().getCallHomeTopic(application.getAppId(), page, PAGE_SIZE);
			}
		}.setCallback(new CallHomeTopicCallback(this, page)).execute();
	}

	/** After each topic load: more pages while next is not "-1"; a failed load may be retried. */
	void onTopicsLoaded(SpCallHomeTopic value) {
		// On failure setHasMore is not called, so the list keeps the has-more value the last
		// successful page gave it.
		if (value == null) {
			refreshListView.resetLoading();
		} else {
			refreshListView.setHasMore(!StringUtils.equals(value.getNext(), "-1"));
		}
		TextView notice = (TextView) findViewById(R.id.sp_home_notice);
		// The notice text follows this load, but the notice shows only when no topic is kept. A
		// failed first page shows the load-fail text, an empty first page shows the empty-list
		// text, and a failed later page after 10 topics keeps the notice hidden.
		notice.setText(value == null ? R.string.load_fail : R.string.list_empty);
		notice.setVisibility(topicAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	void setImageList(List<SpCallHomeHeader.DataEntity.ImageListEntity> imageList) {
		// Null is accepted; the holder treats it as no banners.
		headerHolder.bind(imageList);
	}

	void setCategoryList(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categoryList) {
		categoryHolder.bind(categoryList);
	}

	void setSpecialList(List<SpCallHomeSpecial.DataEntity> specials) {
		// Sections are rebuilt from scratch each time, so a refresh never doubles them. A null or
		// empty list leaves the area empty.
		specialLayout.removeAllViews();
		for (int i = 0; specials != null && i < specials.size(); i++) {
			View view = View.inflate(activity, R.layout.sp_home_section, null);
			new SpecialHolder(this, view).bind(specials.get(i));
			specialLayout.addView(view);
		}
	}

	/** Opens the clip clipId, as its column in the main frame. */
	void openClip(String clipId) {
		// If there is no clip list, or no clip with this id, the tap ends without doing anything.
		ClipMeta clip = application.getModel().getAppClips() != null ? application.getModel().getAppClips().getClip(clipId) : null;
		if (clip == null) {
			return;
		}
		// The clip opens as a clip feed. Its card type comes from the clip's template together
		// with the app's card type, and its tag is the clip's first tag.
		MainHost host = new MainHost(clip.getId(), clip.getName(), MainPages.PageType.CLIP_FEED,
				CardLink.getType(clip.getTemplate(), application.getCardType()), true, false, clip.getTags(), clip.getParams());
		host.setTag(clip.getFirstTag());
		MainFrameLauncher.startMainFrame(activity, host);
	}

	/** One tappable line of a section. */
	TextView addItemView(LinearLayout layout, String text) {
		// The new line is appended to the layout and returned so the caller can attach its click
		// listener.
		TextView item = (TextView) View.inflate(activity, R.layout.sp_home_item, null);
		item.setText(text);
		layout.addView(item);
		return item;
	}

	/** Moves the banner on after a while, until the page is paused or destroyed. */
	void scheduleAutoSliderImage(UninterceptableViewPager pager, int position) {
		// Clearing all pending callbacks first keeps at most one banner move queued, so a rebind
		// never stacks timers.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new PagerAutoScrollTask(this, pager, position), AUTO_SCROLL_DELAY);
	}

	@Override
	public void onPause() {
		isAutoScrollPaused = true;
	}

	@Override
	public void onShow() {
		isAutoScrollPaused = false;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Hiding the page pauses the banner and showing it resumes, the same as onPause and
		// onShow.
		isAutoScrollPaused = !visible;
	}

	@Override
	public void onDestroy() {
		// Drops any queued banner move so none runs after the page is gone.
		handler.removeCallbacksAndMessages(null);
	}

	/** The banners with their page dots. */
	static class HeaderHolder {
		final ServiceProviderFragment fragment;
		final UninterceptableViewPager pager;
		final LinearLayout indicatorLayout;

		HeaderHolder(ServiceProviderFragment fragment, View head) {
			this.fragment = fragment;
			this.pager = (UninterceptableViewPager) head.findViewById(R.id.sp_home_banner);
			this.indicatorLayout = (LinearLayout) head.findViewById(R.id.sp_home_indicators);
			// Touches on the pager go to a listener holding this holder. Page changes go to one
			// holding the fragment, which owns the dots and the banner index.
			pager.setOnTouchListener(new ScrollTouchListener(this));
			pager.addOnPageChangeListener(new PagerIndicatorListener(fragment));
		}

		void bind(List<SpCallHomeHeader.DataEntity.ImageListEntity> images) {
			List<SpCallHomeHeader.DataEntity.ImageListEntity> list = images != null ? images
					: new ArrayList<SpCallHomeHeader.DataEntity.ImageListEntity>();
			// The adapter is stored on the fragment, so the current banners are reached through
			// it.
			fragment.bannerAdapter = new BannerAdapter(fragment, list);
			pager.setAdapter(fragment.bannerAdapter);
			// With no banners the pager is hidden, but the dots are still cleared and rebuilt, to
			// none.
			pager.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
			indicatorLayout.removeAllViews();
			fragment.indicators = new View[list.size()];
			// Dot size is 8 dp converted to pixels and truncated. At density 1.5 it is 12 px, with
			// a 6 px left margin.
			int dot = (int) (8 * fragment.activity.getResources().getDisplayMetrics().density);
			for (int i = 0; i < list.size(); i++) {
				View indicator = new View(fragment.activity);
				// Only the first dot starts focused, matching the index reset below.
				indicator.setBackgroundResource(i == 0 ? R.drawable.indicator_district_menu_pager_focus
						: R.drawable.indicator_district_menu_pager_normal);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
				lp.leftMargin = dot / 2;
				indicatorLayout.addView(indicator, lp);
				fragment.indicators[i] = indicator;
			}
			fragment.currentBannerIndex = 0;
			// Auto-scroll restarts from the first banner on every bind, even an empty one.
			fragment.scheduleAutoSliderImage(pager, 0);
		}
	}

	/** One image page for each banner. */
	static class BannerAdapter extends PagerAdapter {
		final ServiceProviderFragment fragment;
		final List<SpCallHomeHeader.DataEntity.ImageListEntity> images;

		BannerAdapter(ServiceProviderFragment fragment, List<SpCallHomeHeader.DataEntity.ImageListEntity> images) {
			this.fragment = fragment;
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the ImageViews themselves, because instantiateItem returns the view it
			// added.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(fragment.activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(images.get(position).getImageId(), imageView);
			// The listener gets the header holder, the banner's entry and its position.
			imageView.setOnClickListener(new HeaderItemClickListener(fragment.headerHolder, images.get(position), position));
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view the pager dropped; if the page comes back, instantiateItem
			// builds and loads it again.
			container.removeView((View) object);
		}
	}

	/** The category icons, one row of names. */
	static class CategoryHolder {
		final ServiceProviderFragment fragment;
		final LinearLayout layout;

		CategoryHolder(ServiceProviderFragment fragment, LinearLayout layout) {
			this.fragment = fragment;
			this.layout = layout;
		}

		void bind(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
			layout.removeAllViews();
			// A null list simply leaves the row empty.
			for (int i = 0; categories != null && i < categories.size(); i++) {
				View view = View.inflate(fragment.activity, R.layout.sp_home_category, null);
				new CategoryItemHolder(this, view).bind(categories.get(i));
				// Zero width with weight 1 gives every icon an equal share, so four categories
				// take a quarter each.
				layout.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}

		static class CategoryItemHolder {
			final CategoryHolder categoryHolder;
			final View view;

			CategoryItemHolder(CategoryHolder categoryHolder, View view) {
				this.categoryHolder = categoryHolder;
				this.view = view;
			}

			void bind(SpCallHomeHeader.DataEntity.CategoryListEntity category) {
				// The category is stored on the view as its tag, while the click listener gets
				// only this holder.
				view.setTag(category);
				view.setOnClickListener(new CategoryClickListener(this));
				ImageLoader.getInstance().displayImage(category.getImageId(),
						(ImageView) view.findViewById(R.id.sp_category_icon));
				((TextView) view.findViewById(R.id.sp_category_name)).setText(category.getName());
			}
		}
	}

	/** A special section: its title and the names of its products. */
	static class SpecialHolder {
		final ServiceProviderFragment fragment;
		final View view;
		/**
		 * The section's clip id, kept on the holder that the product listeners receive.
		 */
		String clipId;

		SpecialHolder(ServiceProviderFragment fragment, View view) {
			this.fragment = fragment;
			this.view = view;
		}

		void bind(SpCallHomeSpecial.DataEntity special) {
			clipId = special.getClipId();
			((TextView) view.findViewById(R.id.sp_section_title)).setText(special.getTitle());
			LinearLayout items = (LinearLayout) view.findViewById(R.id.sp_section_items);
			// No removeAllViews is needed, because setSpecialList inflates a fresh view for each
			// section. A null product list adds no lines.
			for (int i = 0; special.getProductList() != null && i < special.getProductList().size(); i++) {
				SpCallHomeSpecial.DataEntity.ProductListEntity product = special.getProductList().get(i);
				fragment.addItemView(items, product.getTitle()).setOnClickListener(new SpecialProductClickListener(this, product, i));
			}
		}
	}

	/** A topic row: its title and the names of its products or providers. */
	static class TopicHolder {
		final ServiceProviderFragment fragment;
		final View view;

		TopicHolder(ServiceProviderFragment fragment, View view) {
			this.fragment = fragment;
			this.view = view;
		}

		void bind(SpCallHomeTopic.DataEntity topic, int position) {
			TextView title = (TextView) view.findViewById(R.id.sp_section_title);
			title.setText(topic.getTitle());
			// The title listener gets the topic, its position and its category list.
			title.setOnClickListener(new TopicLinkClickListener(this, topic, position, topic.getCategoryList()));
			LinearLayout items = (LinearLayout) view.findViewById(R.id.sp_section_items);
			// TopicAdapter recycles rows, so the old product and provider lines must be cleared
			// before this topic's are added.
			items.removeAllViews();
			for (int i = 0; topic.getProductList() != null && i < topic.getProductList().size(); i++) {
				SpCallHomeTopic.DataEntity.ProductListEntity product = topic.getProductList().get(i);
				fragment.addItemView(items, product.getTitle()).setOnClickListener(new ProductClickListener(this, product, i));
			}
			// Providers follow the products, each as a picture and then a name line.
			for (int i = 0; topic.getProviderList() != null && i < topic.getProviderList().size(); i++) {
				SpCallHomeTopic.DataEntity.ProviderListEntity provider = topic.getProviderList().get(i);
				// The provider's picture opens the profile; its name does the same, or hands the
				// tap to the picture in a type 5 topic.
				ImageView avatar = new ImageView(fragment.activity);
				avatar.setImageResource(R.drawable.iv_black_person_icon);
				avatar.setOnClickListener(new ProviderClickListener(this, 0, avatar, provider));
				items.addView(avatar);
				fragment.addItemView(items, provider.getName())
						.setOnClickListener(new ProviderClickListener(this, topic.getType(), avatar, provider));
			}
		}
	}

	/** The topics loaded so far; page 0 replaces them, a later page is added. */
	static class TopicAdapter extends BaseAdapter {
		final ServiceProviderFragment fragment;
		final List<SpCallHomeTopic.DataEntity> topics = new ArrayList<SpCallHomeTopic.DataEntity>();

		TopicAdapter(ServiceProviderFragment fragment) {
			this.fragment = fragment;
		}

		void setPageData(List<SpCallHomeTopic.DataEntity> data, int page) {
			// Page 0 replaces the list and any other page appends to it. data must not be null,
			// since addAll would throw. For example, pages 0 and 1 of 5 topics give 10, and a
			// refresh brings the count back to 5.
			if (page == 0) {
				topics.clear();
			}
			topics.addAll(data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public SpCallHomeTopic.DataEntity getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when one is given; TopicHolder.bind clears and refills it.
			View view = convertView != null ? convertView : View.inflate(fragment.activity, R.layout.sp_home_section, null);
			new TopicHolder(fragment, view).bind(topics.get(position), position);
			return view;
		}
	}
}
