/*
 * Presents the "more" navigation screen. inflateStub turns the app's more-clips into rows, puts a
 * MoreAdapter on the list view and wires the favorites, messages and settings buttons to that same
 * adapter. The adapter renders each row by its type, choosing an icon, a label and a click
 * listener, and may add a trailing region row. Clicks go through the NavigationHandler and
 * ShortcutHandler created in the constructor. Results of the screens they start come back through
 * onActivityResult here, which handles some codes itself and forwards region results to the
 * adapter and shortcut results to the shortcut handler.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DrawableUtils;
import com.dormevio.zhiyue.android.view.activity.ShortcutHandler;
import com.dormevio.zhiyue.android.view.activity.launcher.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeHelper;
import com.dormevio.zhiyue.android.view.binder.ClipViewBinder;
import com.dormevio.zhiyue.android.view.controller.BadgeWatcher;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;

import java.util.ArrayList;

public class MoreNavView extends ActivityPresenter {

	/**
	 * Handed to the adapter as well, so row clicks and the VIP branches of onActivityResult use
	 * the same handler instance.
	 */
	private NavigationHandler navigator;
	/**
	 * The three numbers it is built with, 11, 12 and 13, are the same request codes that
	 * onActivityResult forwards back to it.
	 */
	ShortcutHandler shortcutHandler;

	/**
	 * Becomes true only after inflateStub has attached the adapter, so shouldHandleBack reports
	 * false until then, including when the clip list was missing.
	 */
	private boolean hasAdapter = false;

	/**
	 * Private and never reassigned here, so the row at position 0 is the only row whose cuttor
	 * view is made visible.
	 */
	private int selectedIndex = 0;

	/**
	 * The handlers are built here, before any stub inflation, so the adapter created later in
	 * inflateStub can share them.
	 */
	public MoreNavView(Activity context, View view) {
		super(context, view);

		navigator = new NavigationHandler(context, new NavigationLauncher(
				context), 1, 4, 3, 5, 6, 7, 8, 10);

		shortcutHandler = new ShortcutHandler(context, 11, 12, 13);
	}

	@Override
	public boolean shouldHandleBack() {
		return hasAdapter;
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object data) {
		super.inflateStub(savedInstanceState, data);

		ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();

		// When the app model has no clip list, nothing is bound to the list view and false is
		// returned, leaving hasAdapter false.
		ArrayList<MetaItem> items = buildItems(app);
		if (items == null) {
			return false;
		}

		LayoutInflater inflater = activity.getLayoutInflater();
		// The user is read once, at inflation, so whether a region row appears is decided here and
		// not on later user changes.
		MoreAdapter adapter = new MoreAdapter(activity, navigator, inflater,
				items, app.getAppModel().getUser(),shortcutHandler);

		ListView listView = (ListView) findViewById(R.id.dt);
		listView.setAdapter(adapter);
		// All three header buttons get the same adapter as their host, so they share its navigator
		// and controller with the list rows.
		findViewById(R.id.more_favorites).setOnClickListener(new FavoritesClickListener(adapter));
		findViewById(R.id.more_messages).setOnClickListener(new MessagesClickListener(adapter));
		findViewById(R.id.more_settings).setOnClickListener(new SettingsClickListener(adapter));

		hasAdapter = true;
		return true;
	}

	/**
	 * Wraps each more-clip in a MetaItem and skips type 15 rows unless publishing is enabled. For
	 * example, clips of types 0, 15 and 13 give three items with publishing on and two with it
	 * off. Returns null only when the app model has no clip list.
	 */
	private ArrayList<MetaItem> buildItems(ZhiyueApplication app) {
		ClipMetaList clips = app.getAppModel().getAppClips();
		if (clips == null)
			return null;

		boolean useNew = app.isPublishEnabled();
		// The 3 is only an initial capacity; the list grows to hold every kept clip.
		ArrayList<MetaItem> items = new ArrayList<MetaItem>(3);

		for (ClipMeta clip : clips.getMoreClip()) {
			MetaItem item = new MetaItem(clip);
			if (item.getType() == 15
					&& !useNew)
				continue;

			items.add(item);
		}

		return items;
	}

	/**
	 * Left empty, along with the three overrides below: all of this screen's content is built in
	 * inflateStub.
	 */
	@Override
	public void showData(Object data, boolean more) {
	}

	@Override
	public void finish() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
	}

	/**
	 * Dispatches on the request code. 8 with result 1 starts OrderDetailEditActivity with null and
	 * 0, 9 is passed to the adapter, 11 to 13 go to the shortcut handler, and 201 and 200 run the
	 * VIP flow. Any other code is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 8
				&& resultCode == 1) {
			OrderDetailEditActivity.start(getActivity(), null,
					0);
		}else if(requestCode == 9){
			ListView listView = (ListView) findViewById(R.id.dt);
			ListAdapter la = listView.getAdapter();
			// Returns early when the list has no adapter or a different kind, so the cast to
			// MoreAdapter below cannot fail.
			if(la == null || !(la instanceof MoreAdapter))
				return;
			
			MoreAdapter ma = (MoreAdapter) la;
			ma.onActivityResult(requestCode, resultCode, data);
		}else if(requestCode == 11
				|| requestCode == 12
				|| requestCode == 13){
			shortcutHandler.onActivityResult(requestCode, resultCode, data);
		}
		else if (requestCode == 201) {
			 // A user without a phone number is first sent to bind one
			 // under code 200, and that result opens the VIP page in the branch below. A null user
			 // leads to nothing.
			 if (resultCode == Activity.RESULT_OK) {
				User user = ZhiyueApplication.getInstance().getAppModel().getUser();
				// 没有手机号时先绑定手机
				if (user != null) {
					if (TextUtils.isEmpty(user.getPhone())) {
						VipBindPhoneActivity.startForResult(activity, 200, "", "bind");
					} else {
						WebPageLauncher.openWebPage(activity, "",
								navigator.getVipPageUrl());
					}
				}
			}

		} else if (requestCode == 200) {
			// Any result other than RESULT_OK leaves the user on this screen without opening the
			// VIP page.
			if (resultCode == Activity.RESULT_OK) {
				WebPageLauncher.openWebPage(activity, "",
						navigator.getVipPageUrl());
			}

		}
	}

	@Override
	public void onShow() {
		// Each time the screen is shown, the list jumps back to its first row.
		super.onShow();
		ListView listView = (ListView) findViewById(R.id.dt);
		listView.setSelection(0);
	}

	/**
	 * Adapts the item rows plus an optional trailing region row. Its base class also receives a
	 * MoreController built from the same navigator and shortcut handler, and listeners such as
	 * SettingClickListener reach that controller through the host.
	 */
	public class MoreAdapter extends MoreController.Host {

		/**
		 * Gives listeners such as TagClickListener a way to reach the hosting activity through
		 * navView.getActivity().
		 */
		final MoreNavView navView = MoreNavView.this;
		// Keeps the drafts row's badge in step with the drafts saved and removed.
		BadgeWatcher draftWatcher;
		final LayoutInflater inflater;
		ArrayList<MetaItem> items;
		final Activity context;
		final NavigationHandler navigator;
		ShortcutHandler shortcutHandler;

		/**
		 * When true, getCount adds one row at position items.size(), and getView answers that row
		 * with regionView.
		 */
		boolean hasRegion;

		/**
		 * Built once in the constructor and returned as it is for the region row on every call.
		 * onActivityResult updates its label in place.
		 */
		View regionView;

		// 导航样式为 2 时使用 _more 图标
		private boolean compactStyle = false;

		public MoreAdapter(Activity context, NavigationHandler navigator,
				LayoutInflater inflater, ArrayList<MetaItem> items, User user,
				ShortcutHandler shortcutHandler) {
			super(context, user, new MoreController(context, navigator, shortcutHandler));
			this.context = context;
			this.navigator = navigator;
			this.inflater = inflater;
			this.items = items;
			this.user = user;
			this.shortcutHandler = shortcutHandler;

			ZhiyueApplication app = (ZhiyueApplication) context
					.getApplication();

			// Decides whether there is a region row. If the region mode is not 3 and the app is
			// not a portal, there is none. Otherwise, a user who has a region shows that region. A
			// portal whose user or region is missing shows a placeholder PortalRegion named with
			// the undefined string. A non-portal app in mode 3 with no user region gets no row.
			if (app.getAppSettings().getRegionMode() != 3 && !app.getAppConfig().isPortal()) {
				hasRegion = false;
			} else {
				if (user == null || user.getRegion() == null) {
					if (app.getAppConfig().isPortal()) {
						hasRegion = true;
						region = new PortalRegion(app.getAppId(),
								context.getString(R.string.undefined));
						// createRegionView reads region.getName(), so it must run only after
						// region has been assigned, as in both branches here.
						regionView = createRegionView();
					} else {
						hasRegion = false;
					}
				} else {
					hasRegion = true;
					region = user.getRegion();
					regionView = createRegionView();
				}
			}
			if (app.getNavStyle() == 2) {
				compactStyle = true;
			}
		}

		@Override
		public int getCount() {
			// For example, 5 items with a region give 6 rows, and the last of those rows is the
			// region view.
			return hasRegion ? items.size() + 1 : items.size();
		}

		@Override
		public Object getItem(int position) {
			// The region row's position returns null instead of indexing past the end of items.
			return position >= items.size() ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This check must come before items.get below, because position items.size() would be
			// out of range for the list.
			if (position == items.size() && hasRegion)
				return regionView;

			convertView = obtainItemView(convertView);
			ItemHolder holder = (ItemHolder) convertView.getTag();

			MetaItem item = items.get(position);

			// Only the row at selectedIndex shows its cuttor view. Others hide it explicitly,
			// because a recycled view may still show it from an earlier row.
			if (selectedIndex == position) {
				convertView.findViewById(R.id.cuttor).setVisibility(
						View.VISIBLE);
			} else {
				convertView.findViewById(R.id.cuttor).setVisibility(View.GONE);
			}

			// bindItem runs before ClipViewBinder.bind, so the clip binder works on a row that
			// already has its icon, label and listener.
			bindItem(item, holder);
			
			ClipViewBinder.bind(context, (ViewGroup) convertView, item.getMeta());
			return convertView;
		}

		/**
		 * Sets the row visible first, because a recycled view may have been hidden by a type 13,
		 * 16 or 5 row in nav style 2. The switch then picks one binder per type, and any type not
		 * listed falls to bindDefault.
		 */
		public void bindItem(MetaItem item, ItemHolder holder) {
			holder.itemView.setVisibility(View.VISIBLE);
			if (item.getType() == 38) {
				bindDefault(item, holder);
			}
			switch (item.getType()) {
			case 0:
				bindPlugin(item, holder);
				break;
			case 1:
				bindWebPlugin(item, holder);
				break;
			case 12:
				bindArticle(item, holder);
				break;
			case 3:
				bindLike(item, holder);
				break;
			case 4:
				bindCommunity(item, holder);
				break;
			case 13:
				// In nav style 2, rows of types 13, 16 and 5 are hidden here and return before
				// their binder runs.
				if (((ZhiyueApplication) context.getApplication()).getNavStyle() == 2) {
					holder.itemView.setVisibility(View.GONE);
					return;
				}
				bindSetting(item, holder);
				break;
			case 14:
				bindVip(item, holder);
				break;
			case 11:
				bindPrivate(item, holder);
				break;
			case 19:
				bindNearby(item, holder);
				break;
			case 6:
				bindChatting(item, holder);
				break;
			case 16:
				if (((ZhiyueApplication) context.getApplication()).getNavStyle() == 2) {
					holder.itemView.setVisibility(View.GONE);
					return;
				}
				bindQrScan(item, holder);
				break;
			case 10:
				bindPost(item, holder);
				break;
			case 17:
				bindOrder(item, holder);
				break;
			case 5:
				if (((ZhiyueApplication) context.getApplication()).getNavStyle() == 2) {
					holder.itemView.setVisibility(View.GONE);
					return;
				}
				bindSearch(item, holder);
				break;
			case 20:
				bindShareApp(item, holder);
				break;
			case 15:
				bindPublish(item, holder);
				break;
			case 26:
				bindShareAppWithItem(item, holder);
				break;
			default:
				bindDefault(item, holder);
				break;
			}
		}

		/**
		 * Sets the row's text and tags the row view with its item id, which TagClickListener later
		 * reads to choose a destination. The ids -100, -101, -102, -103 and -104 also get fixed
		 * icons.
		 */
		private void bindDefault(MetaItem item, ItemHolder holder) {

			holder.text.setText(item.getMeta().getName());
			ClipMeta cm = item.getMeta();
			holder.itemView.setTag(cm.getItemId());
			if ("-100".equals(
					cm.getItemId())) {
				holder.img.setImageResource(R.drawable.iv_draft_icon);
				// Only one draft watcher is kept. The previous one is unregistered before this
				// row's cue_number button is watched, so rebinding the row does not pile up
				// watchers.
				if (draftWatcher != null) {
					draftWatcher.unregister();
				}
				draftWatcher = BadgeHelper.watchDraftBadge(context, (Button) holder.itemView.findViewById(R.id.cue_number));
			} else if ("-101".equals(
					cm.getItemId())) {
				holder.img.setImageResource(R.drawable.iv_black_person_icon);
			} else if ("-103".equals(
					cm.getItemId())) {
				holder.img.setImageResource(R.drawable.iv_draft_icon);
			} else if ("-102".equals(
					cm.getItemId())) {
				holder.img.setImageResource(R.drawable.iv_myshop_icon);
			} else if ("-104".equals(
					cm.getItemId())) {
				holder.img.setImageResource(R.drawable.iv_my_shop_order_icon);
			}
			if (cm != null) {
				holder.itemView.setOnClickListener(new TagClickListener(this));
			}
		}

		/**
		 * This binder and most of those below follow one pattern. compactStyle picks the _more
		 * icon and otherwise the nav_fix icon, both passed through resolveDrawable. Then the clip
		 * name becomes the label and a listener tied to this adapter is attached.
		 */
		private void bindPlugin(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.plugin_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_plugin_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new MetaSubscribeClickListener(
					this, item));
		}

		private void bindWebPlugin(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.plugin_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_plugin_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new MetaEntryClickListener(this,
					item));
		}

		private void bindLike(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.like_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_like_cancel));
			}
			ClipMeta cm = item.getMeta();
			holder.text.setText(cm.getName());
			holder.itemView.setOnClickListener(new ClipBindClickListener(this,
					cm));
		}

		private void bindCommunity(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.community_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_community_cancel));
			}
			ClipMeta cm = item.getMeta();
			holder.text.setText(cm.getName());
			holder.itemView.setOnClickListener(new ClipDeleteClickListener(this,
					cm));
		}

		private void bindSearch(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.search_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_search_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new SearchClickListener(this));
		}

		private void bindChatting(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.chatting_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_chatting_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new ClearClickListener(this));
		}

		/**
		 * Order rows use the same icon in both styles, and their click opens orders through the
		 * navigator via NavigateClickListener.
		 */
		private void bindOrder(MetaItem item, ItemHolder holder) {
			holder.img.setImageResource(resolveDrawable(R.drawable.order_more));
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new NavigateClickListener(this));
		}

		/**
		 * Nearby rows pass the whole item to ClipClickListener, which reads its id and name when
		 * clicked.
		 */
		private void bindNearby(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.sp_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.find_near));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new ClipClickListener(this, item));
		}

		/**
		 * The click goes through SettingClickListener, which opens contribution using the
		 * navigator held by the host's actions, not this adapter's navigator field.
		 */
		private void bindPost(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.tougao_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_tougao_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new SettingClickListener(this));
		}

		/**
		 * Article, setting and share rows have no compact variant: the same nav_fix icon is used
		 * whatever compactStyle is.
		 */
		private void bindArticle(MetaItem item, ItemHolder holder) {
			holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_article_cancel));
			ClipMeta cm = item.getMeta();
			holder.text.setText(cm.getName());
			holder.itemView.setOnClickListener(new ClipItemClickListener(this,
					cm));
		}

		private void bindPrivate(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.privated_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_privated_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new MetaFavoriteClickListener(
					this, item));
		}

		private void bindVip(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.vip_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_vip_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new RegionClickListener(this));
		}

		private void bindSetting(MetaItem item, ItemHolder holder) {
			holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_setting_cancel));
			holder.text.setText(item.getMeta().getName());

			holder.itemView.setOnClickListener(new SettingItemClickListener(this));
		}

		private void bindPublish(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.publish_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_publish_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new PublishClickListener(this));
		}


		private void bindShareApp(MetaItem item, ItemHolder holder) {
			holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_shareapp_cancel));
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new BindClickListener(this));
		}

		/**
		 * Uses the same icon as bindShareApp, but its listener also receives the item.
		 */
		private void bindShareAppWithItem(MetaItem item, ItemHolder holder) {
			holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_shareapp_cancel));
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new PageOpenClickListener(this,
					item));
		}
		
		private void bindQrScan(MetaItem item, ItemHolder holder) {
			if(compactStyle){
				holder.img.setImageResource(resolveDrawable(R.drawable.qrscan_more));
			}else{
				holder.img.setImageResource(resolveDrawable(R.drawable.nav_fix_qrappscan_cancel));
			}
			holder.text.setText(item.getMeta().getName());
			holder.itemView.setOnClickListener(new MetaOpenClickListener(this,
					item));
		}

		/**
		 * Every icon id is passed through DrawableUtils.getDrawableRes with this context, and the
		 * id it returns is the one set on the image.
		 */
		private int resolveDrawable(int resId){
			return DrawableUtils.getDrawableRes(context, resId);
		}
		
		/**
		 * A view is reused only if its tag is an ItemHolder. A null view, and the untagged region
		 * view, get a fresh nav_fix_more_item inflation with a new holder.
		 */
		private View obtainItemView(View convertView) {
			if (convertView == null || convertView.getTag() == null
					|| !(convertView.getTag() instanceof ItemHolder)) {
				convertView = inflater.inflate(R.layout.nav_fix_more_item, null);
				convertView.setTag(new ItemHolder(convertView));
			}

			return convertView;
		}

		/**
		 * Inflates region_show, labels it with region's name and attaches RegionPickClickListener.
		 * It depends on region having been set first.
		 */
		private View createRegionView() {
			View regionView = inflater.inflate(R.layout.region_show, null);

			TextView tv = (TextView) regionView.findViewById(R.id.text_region);
			tv.setText(region.getName());

			regionView
					.setOnClickListener(new RegionPickClickListener(this));

			return regionView;
		}

		/**
		 * Holds the row's image and label lookups. It is stored as the view's tag, so a recycled
		 * row skips findViewById.
		 */
		class ItemHolder {

			final View itemView;
			final ImageView img;
			final TextView text;

			ItemHolder(View itemView) {
				this.itemView = itemView;

				img = (ImageView) itemView.findViewById(R.id.img);
				text = (TextView) itemView.findViewById(R.id.desc);
			}

		}

		/**
		 * Handles only request 9 with RESULT_OK and non-null data. If a region can be read from
		 * the data, the region row's label is updated and, when there is a current user, the
		 * region is stored on that user and saved. regionView exists only when hasRegion was true
		 * at construction.
		 */
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if(requestCode == 9 && resultCode == Activity.RESULT_OK && data != null){
				PortalRegion region_new = PortalRegionListActivity
						.getPortalRegion(data);
				if (region_new != null) {
					
					TextView region = (TextView) regionView.findViewById(R.id.text_region);
					
					region.setText(region_new.getName());

					ZhiyueApplication app = (ZhiyueApplication) context.getApplication();
					if (app.getAppModel().getUser() != null) {
						app.getAppModel().getUser().setRegion(region_new);
						app.saveUser();
					}
				}
			}
		}
	}

}
