/*
 * Fills the footer container of the hosting Activity with fixed-width items and keeps the checked
 * look, the host's selection and the analytics page group in step. The constructor chooses one of
 * two layouts. With no selected item on the host, up to five slots are filled and a collection
 * button sits in the middle when there is no center clip. Otherwise every fix clip is laid out,
 * plus the host's selected item in an extra slot at the end. Afterwards, checkItem and uncheckItem
 * work on a child position, and checkType and uncheckType turn a column type into that position.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.DrawableUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.cue.CueManager;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.List;

/**
 * Builds the fixed footer navigation from the app's fix clips and tracks which footer item is
 * current. Footer children carry their NavItem as the view tag, and type lookups rely on it.
 */
public class FixNavFooter {

	/**
	 * Handed to FixNavListener.onItemSwitch as its last argument, so the listener has a callback
	 * to report when the switch finishes.
	 */
	public static interface SwitchDoneListener {

		void onSwitchDone();

	}

	/**
	 * Kept in the listener field. It receives a switch to a target type along with the NavItem,
	 * its clip and a completion callback, and a separate call for a reselect.
	 */
	public static interface FixNavListener {

		void onItemSwitch(int targetType, FixNavFooter.NavItem item, ClipMeta clip, FixNavFooter.SwitchDoneListener callback);

		void onReselected();

	}

	/**
	 * Passed on to the CollectionNavHandler that the collection button creates.
	 */
	public static interface ClipSelectListener {

		void onClipSelected(ClipMeta clip);

	}

	/**
	 * Supplies the NavItems by column type. Every NavItemView built here is registered with it
	 * through addNavView, and selection changes are mirrored to it.
	 */
	FixNavHost host;
	final Context context;
	final FixNavListener listener;
	final ClipSelectListener clickListener;
	/**
	 * Stays null when the app has no clips, because the constructor returns before assigning it.
	 */
	List<ClipMeta> fixClip;
	final InputMethodManager inputMethodManager;
	/**
	 * Found by R.id.nav_fix_footer on the Activity. Its child order is the position that checkItem
	 * and uncheckItem take.
	 */
	final ViewGroup footer;
	ZhiyueApplication app;
	/**
	 * Overwritten for every clip item, so after construction it holds the last clip item view
	 * added.
	 */
	View view;
	/**
	 * Set from slot 0 at construction and by checkItem. updatePageGroup reads it.
	 */
	NavItem currentItem;
	/**
	 * Deselected in the host on the next checkItem. While it is null, that call deselects nothing.
	 */
	View currentItemView;
	/**
	 * After construction this refers to the last NavItemView the loops built, which is not
	 * necessarily the selected one.
	 */
	NavItemView currentNav;

	/**
	 * The context must be an Activity, because it is cast for findViewById, getApplication and the
	 * layout inflater. With no fix clips it returns early, so the footer stays empty and
	 * currentItem stays null.
	 */
	public FixNavFooter(Context context, FixNavHost host, FixNavListener listener, ClipSelectListener clickListener) {
		this.context = context;
		this.listener = listener;
		this.clickListener = clickListener;
		this.host = host;
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		ViewGroup footer = (ViewGroup) ((Activity) context).findViewById(R.id.nav_fix_footer);
		this.footer = footer;
		ZhiyueApplication app = ((ZhiyueApplication) ((Activity) context).getApplication());
		this.app = app;
		// The metrics are read only to find the shorter screen side below.
		DisplayMetrics dm = app.getDisplayConfig().getDisplayMetrics();
		final ClipMetaList clip = app.getClipManager().getAppClips();
		if (clip == null) {
			return;
		}
		fixClip = clip.getFixClip();
		if (fixClip == null || fixClip.size() == 0) {
			return;
		}

		// Whether the host already has a selected item decides which of the two layouts follows.
		NavItem hSelected = host.getSelectedItem();
		// This uses the shorter screen side, so item widths match portrait in either orientation.
		int minX = dm.widthPixels;
		if (minX > dm.heightPixels) {
			minX = dm.heightPixels;
		}

		if (hSelected == null) {
			// There are five equal slots, for example 1080 / 5 = 216 px each.
			int itemWidth = minX / 5;
			// Only whether a center clip exists matters in this branch. The center clip itself is
			// not laid out here.
			boolean hasCenter = clip.getCenterClipMeta() != null;

			final int length = fixClip.size();
			int i = 0;
			// The length + 1 bound leaves room for the collection button when there is no center
			// clip. With a center clip the loop stops at length.
			while (i < (length + 1) && i < 5) {
				ClipMeta clipMeta;
				if (hasCenter) {
					// With a center clip, slots map straight to clips, so five clips fill slots 0
					// to 4 and a sixth is never reached.
					if (i >= length)
						break;
					clipMeta = fixClip.get(i);
				} else {
					// without a center clip the third slot holds the collection button
					if (i == 2) {
						CollectionItem item = new CollectionItem(itemWidth);
						footer.addView(item.getView());
						// The index has to advance before continue, otherwise the loop would stay
						// at slot 2 and add buttons without end.
						i++;
						continue;
					} else {
						// Slots after the collection button shift back by one. With four clips,
						// slots 0, 1, 3 and 4 show clips 0, 1, 2 and 3.
						if (i < 2 && i >= length)
							break;
						// Because of the break above, one clip fills only slot 0 and no collection
						// button appears. Two clips fill slots 0 and 1 and put the button at 2,
						// and then the bound length + 1 = 3 ends the loop.
						if (i < 2)
							clipMeta = fixClip.get(i);
						else
							clipMeta = fixClip.get(i - 1);
					}
				}

				int menuType = clipMeta.getColumnType();
				// Column type 38 gets no footer item. Clips the host has no item for are skipped
				// as well, but they still use up a slot index.
				if (menuType != 38) {
					NavItem item = host.findItemByType(menuType);
					if (item != null) {
						// The icon URLs are written onto the style before NavItemView is built,
						// because bind reads unCheckIcon to pick the initial image.
						item.style.checkIcon = clipMeta.getCheckIcon();
						item.style.unCheckIcon = clipMeta.getUnCheckIcon();
						item.setTitle(clipMeta.getHtext());

						// Binding gives the view the clip's htext as its label and a click
						// listener that carries the item and the clip.
						currentNav = new NavItemView(app, clipMeta, item, itemWidth);
						host.addNavView(currentNav);
						view = currentNav.getView();
						// Only slot 0 becomes the initial selection. currentItem is set before
						// updatePageGroup, which reads it.
						if (i == 0) {
							currentItem = item;
							host.selectNavView(currentNav);
							currentItemView = view;
							updatePageGroup();
						}

						footer.addView(view);

						// The item view is cast to ViewGroup here, so the item layouts need a
						// ViewGroup root.
						CueManager.attachCue(context, (ViewGroup) view, clipMeta);
					}
				}

				// The index advances even for skipped clips. If the clip at slot 0 is skipped,
				// nothing is selected at construction and currentItem stays null.
				i++;
			}

		} else {
			// One extra slot is reserved for the host's selected item, which goes last. For
			// example, 3 clips on a 1080 px side give 1080 / 4 = 270 px each.
			int itemWidth = minX / (fixClip.size() + 1);

			// Unlike the first layout, this loop leaves the style's icon URLs as they are, so the
			// images come from whatever the host's NavItem already holds.
			for (int i = 0; i < fixClip.size(); i++) {
				ClipMeta clipMeta;
				// When there is a center clip, slot 2 shows it, and later slots shift back by one clip.
				if (i == 2 && clip.getCenterClipMeta() != null) {
					clipMeta = clip.getCenterClipMeta();
				} else if (i > 2 && clip.getCenterClipMeta() != null) {
					// For example, with four fix clips and a center clip, slots 0 to 3 show clip
					// 0, clip 1, the center clip and clip 2.
					clipMeta = fixClip.get(i - 1);
				} else {
					clipMeta = fixClip.get(i);
				}

				int menuType = clipMeta.getColumnType();
				if (menuType != 38) {
					NavItem item = host.findItemByType(menuType);
					if (item != null) {
						item.setTitle(clipMeta.getHtext());

						currentNav = new NavItemView(app, clipMeta, item, itemWidth);
						host.addNavView(currentNav);
						view = currentNav.getView();
						if (i == 0) {
							currentItem = item;
							host.selectNavView(currentNav);
							currentItemView = view;
							updatePageGroup();
						}

						footer.addView(view);

						CueManager.attachCue(context, (ViewGroup) view, clipMeta);
					}
				}
			}
			// It has no clip, so bind takes the label from textRes.
			NavItemView navItem = new NavItemView(app, null, hSelected, itemWidth);
			// The selected item is registered with the host like the clip items, but its view is
			// neither tagged by a clip nor given a clip cue.
			host.addNavView(navItem);
			View view = navItem.getView();
			// Its round cue is attached to the cue_round image, not to the whole view as for clip
			// items.
			ImageView roundCue = ((ImageView) view.findViewById(R.id.cue_round));
			CueManager.attachRoundCue(context, roundCue);
			// This is added after the loop, so the host's selected item is always the last child.
			// checkType and uncheckType fall back to that child when neither the requested type
			// nor type 4 is present.
			footer.addView(view);
		}

	}

	/**
	 * Passes the id through DrawableUtils.resolveResId, the same resolution the icon resources
	 * use, and then reads the colour from the context's resources.
	 */
	private int getColor(int resid) {
		return this.context.getResources().getColor(DrawableUtils.resolveResId(this.context, resid));
	}

	/**
	 * This is null until something is selected, either slot 0 at construction or a later
	 * checkItem.
	 */
	public NavItem getCurrentItem() {
		return this.currentItem;
	}

	/**
	 * A position past the last child is ignored. A non-empty checkIcon means remote URLs are used
	 * for both states instead of resource ids.
	 */
	public void uncheckItem(int pos) {
		if (this.footer.getChildCount() > pos) {
			View view = this.footer.getChildAt(pos);
			NavItem navItem = ((NavItem) view.getTag());
			ImageView imgv = (ImageView) view.findViewById(R.id.img);
			// The checkIcon field decides here even though unCheckIcon is what gets shown. The
			// first layout always sets the two URLs together.
			if (TextUtils.isEmpty(navItem.style.checkIcon))
				imgv.setImageResource(DrawableUtils.resolveResId(this.context, navItem.style.unCheckIconRes));
			else
				ImageLoader.getInstance().displayImage(navItem.style.unCheckIcon, imgv);
			TextView textView = (TextView) view.findViewById(R.id.desc);
			// The text returns to the same cancel colour that bind gives new items, whatever the
			// skin type.
			textView.setTextColor(getColor(R.color.nav_fix_footer_font_cancel_black));
		}
	}

	/**
	 * This updates the icon and text colour, moves the host selection from the previous view to
	 * this one, then records the new current item.
	 */
	public void checkItem(int pos) {
		// If pos is past the last child, nothing changes, and currentItem and currentItemView keep
		// their old values.
		if (this.footer.getChildCount() > pos) {
			View view = this.footer.getChildAt(pos);
			NavItem navItem = ((NavItem) view.getTag());
			ImageView imgv = (ImageView) view.findViewById(R.id.img);
			if (TextUtils.isEmpty(navItem.style.checkIcon))
				imgv.setImageResource(DrawableUtils.resolveResId(this.context, navItem.style.checkIconRes));
			else
				ImageLoader.getInstance().displayImage(navItem.style.checkIcon, imgv);
			// Skin type 2 uses the white layout and its own highlight colour.
			if (app.getSkinType() == 2) {
				TextView textview = (TextView) view.findViewById(R.id.desc);
				textview.setTextColor(getColor(R.color.iOS7_h0__district));
			} else {
				TextView textView = (TextView) view.findViewById(R.id.desc);
				textView.setTextColor(getColor(R.color.nav_fix_footer_font_select_black));
			}

			// Deselect runs before select on unbound wrappers of the existing views. When pos is
			// already current, the same view is deselected and then selected again.
			if (currentItemView != null)
				this.host.deselectNavView(new NavItemView(currentItemView));
			this.host.selectNavView(new NavItemView(view));

			// The field is updated before updatePageGroup, which reads it rather than taking an
			// argument.
			currentItem = navItem;
			currentItemView = view;

			updatePageGroup();
		}
	}

	/**
	 * Children with no tag, such as the collection button, are skipped.
	 */
	public boolean hasItemOfType(int itemType) {
		// An empty footer returns false without entering the loop.
		int count = this.footer.getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View view = this.footer.getChildAt(i);
				NavItem navItem = ((NavItem) view.getTag());
				if (navItem != null && navItem.type == itemType)
					return true;
			}
		}
		return false;
	}

	/**
	 * If the type is absent it retries with type 4, and if that is absent too it uses the last
	 * child. The recursion is therefore at most one level deep. It does nothing on an empty
	 * footer.
	 */
	public void uncheckType(int itemType) {
		int count = this.footer.getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View view = this.footer.getChildAt(i);
				NavItem navItem = ((NavItem) view.getTag());
				if (navItem != null && navItem.type == itemType) {
					// Only the first child with a matching type is unchecked. Later children of
					// the same type keep their look.
					uncheckItem(i);
					return;
				}
			}

			// fall back to type 4, then to the last item
			if (itemType != 4)
				uncheckType(4);
			else
				uncheckItem(count - 1);
		}
	}

	/**
	 * This uses the same fallback order as uncheckType.
	 */
	public void checkType(int itemType) {
		// Unlike uncheckType, this fallback also moves currentItem. Asking for a type that is
		// absent selects the type 4 item or the last child.
		int count = this.footer.getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View view = this.footer.getChildAt(i);
				NavItem navItem = ((NavItem) view.getTag());
				if (navItem != null && navItem.type == itemType) {
					// If several children share the type, the first one in child order wins.
					checkItem(i);
					return;
				}
			}

			// fall back to type 4, then to the last item
			if (itemType != 4)
				checkType(4);
			else
				checkItem(count - 1);
		}
	}

	/**
	 * This is a whitelist of column types. Any value not listed returns false.
	 */
	public static boolean isSupportedType(int type) {
		// Anything not in the list falls to default. For example 2, 7, 15, 38, negatives and every
		// value above 37 all return false.
		boolean supported = true;
		switch (type) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 10:
		case 11:
		case 12:
		case 14:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 23:
		case 25:
		case 27:
		case 37:
			break;
		default:
			supported = false;
			break;
		}
		return supported;
	}

	/**
	 * This returns the stored list reference, which is null when the constructor returned before
	 * reading it.
	 */
	public List<ClipMeta> getFixClip() {
		return fixClip;
	}

	/**
	 * The footer asks it once for its selected item, asks it for NavItems by column type, and
	 * reports every view it builds and every selection change.
	 */
	public static interface FixNavHost {

		NavItem getSelectedItem();

		void addNavView(FixNavFooter.NavItemView navItemView);

		/**
		 * Returning null for a type makes the footer skip that clip while still using up its slot
		 * index.
		 */
		NavItem findItemByType(int menuType);

		void selectNavView(FixNavFooter.NavItemView navItem);

		void deselectNavView(FixNavFooter.NavItemView navItem);

	}

	/**
	 * type is matched against a clip's column type through findItemByType.
	 */
	public static class NavItem {

		/**
		 * hasItemOfType, checkType and uncheckType compare this against the requested type.
		 */
		int type;
		/**
		 * This string resource is the label only when a view is bound without a clip, as for the
		 * host's selected item.
		 */
		int textRes;
		/**
		 * bind and the check methods read style fields directly, so a style must be set before the
		 * item reaches a NavItemView.
		 */
		NavItemStyle style;
		/**
		 * Set from the clip's htext during construction. updatePageGroup reports it when it is not
		 * blank.
		 */
		String title;

		public NavItem() {
		}

		public NavItem(int textRes, NavItemStyle style, int type) {
			this.textRes = textRes;
			this.style = style;
			this.type = type;
		}

		public String getTitle() {
			return this.title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getType() {
			return type;
		}

	}

	/**
	 * Resource ids go through DrawableUtils.resolveResId. The string icons, when non-empty, are
	 * loaded with ImageLoader instead.
	 */
	public static class NavItemStyle {

		int checkIconRes;
		int unCheckIconRes;
		/**
		 * In the first layout this is filled from the clip. Empty means the resource ids are used.
		 */
		String checkIcon;
		String unCheckIcon;

		public NavItemStyle() {
		}

		NavItemStyle(int checkIconRes, int unCheckIconRes) {
			this.checkIconRes = checkIconRes;
			this.unCheckIconRes = unCheckIconRes;
		}

	}

	/**
	 * This is an inner class, so it needs an FixNavFooter instance, which is why callers write
	 * host.new NavItemView.
	 */
	public class NavItemView {

		// enclosing host, read by the click listeners
		final FixNavFooter activityHost = FixNavFooter.this;

		View view;

		/**
		 * The layout is inflated with a null root, which is why bind has to create layout params
		 * itself.
		 */
		public NavItemView(ZhiyueApplication app, ClipMeta clipMeta, NavItem item, int itemWidth) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Skin type 2 picks the white item layout, matching the white highlight colour in
			// checkItem.
			if (app.getSkinType() == 2) {

				view = inflater.inflate(R.layout.nav_fix_item_white, null);
			} else {
				view = inflater.inflate(R.layout.nav_fix_item, null);
			}
			bind(app, clipMeta, item, itemWidth);
		}

		/**
		 * This wraps an existing footer child without binding it, for select and deselect calls.
		 */
		public NavItemView(View view) {
			this.view = view;
		}

		private void bind(final ZhiyueApplication app, ClipMeta clipMeta, final NavItem item, int itemWidth) {
			// With a null item the view is inflated but gets no width, tag, text or click
			// listener.
			if (item != null) {

				ViewGroup.LayoutParams params = view.getLayoutParams();
				// Inflating with a null root leaves no layout params, so they are created here.
				// The width is fixed and the height fills the footer.
				if (params == null) {
					params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
					view.setLayoutParams(params);
				} else {
					params.width = itemWidth;
				}

				view.setTag(item);
				ImageView imgv = (ImageView) view.findViewById(R.id.img);
				// A non-empty unCheckIcon URL takes priority over the resource id, so every item
				// starts in the unchecked look.
				if (TextUtils.isEmpty(item.style.unCheckIcon))
					imgv.setImageResource(DrawableUtils.resolveResId(context, item.style.unCheckIconRes));
				else
					ImageLoader.getInstance().displayImage(item.style.unCheckIcon, imgv);

				TextView textView = (TextView) view.findViewById(R.id.desc);
				// The host's selected item is bound with a null clip, so it shows its textRes
				// string. Clip items show the clip's htext.
				if (clipMeta == null)
					textView.setText(item.textRes);
				else
					textView.setText(clipMeta.getHtext());

				textView.setTextColor(getColor(R.color.nav_fix_footer_font_cancel_black));
				// The listener gets this wrapper, the item and the clip, which is null for the
				// host's selected item.
				this.view.setOnClickListener(new NavItemClickListener(this, item, clipMeta));
			}
		}

		public View getView() {
			return this.view;
		}

		public void setBottomLineVisibility(int bottomLineVisibility) {
			// The inflated item layout must contain a bottom_line view, or findViewById returns
			// nothing to set.
			this.view.findViewById(R.id.bottom_line).setVisibility(bottomLineVisibility);
		}
	}

	/**
	 * Reports the current item's title as the analytics page group. It is skipped when there is no
	 * current item or the title is blank.
	 */
	final void updatePageGroup() {
		// The field is copied into a local once, so the null check and both getTitle calls see the
		// same item.
		final NavItem currentItem = this.currentItem;
		final GrowingIO mGrowingIO = GrowingIO.getInstance();
		// The GrowingIO instance is checked for null as well, so reporting is skipped when the SDK
		// returns none.
		if (null != mGrowingIO && null != currentItem) {
			if (StringUtils.isNotBlank(currentItem.getTitle())) {
				mGrowingIO.setPageGroup((Activity) context, currentItem.getTitle());
			}
		}
	}

	/**
	 * The collection button sets no tag, so type lookups never match it.
	 */
	public class CollectionItem {

		View view;

		public CollectionItem(int itemWidth) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// It is inflated with a null root, like the nav items, so setItemWidth creates the
			// params.
			view = inflater.inflate(R.layout.nav_fix_collection_item, null);

			setItemWidth(itemWidth);

			// A handler is built per button, wrapping the Activity, and the footer's
			// ClipSelectListener is passed on to it.
			final CollectionNavHandler navHandler = new CollectionNavHandler(((Activity) context));
			navHandler.setClipSelectListener(clickListener);

			// The listener gets this item, the footer and the handler.
			view.setOnClickListener(new CollectionItemClickListener(this, FixNavFooter.this, navHandler));
		}

		public View getView() {
			return view;
		}

		private void setItemWidth(int itemWidth) {
			// Same sizing rule as bind: a fixed width and a height that fills the footer.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
			} else {
				params.width = itemWidth;
			}
		}

	}

}
