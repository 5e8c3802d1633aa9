/*
 * Holds the full footer style's mapping from column type numbers to NavItem entries, mostly with
 * district icons, along with its FixNavHost hooks. As in the basic style, the map and the More
 * item are static and built once at class load. findItemByType returns null for a type that has no
 * entry. Beyond the basic set, it maps types 21 and 23 to slots 16 and 17, which FixNavController
 * fills with its two StreetController instances. It also aliases type 38 to a different item.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.FixNavHost;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItem;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItemStyle;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItemView;

import java.util.HashMap;

public class FixNavConfigFull implements FixNavHost {
	/**
	 * Shared by all instances, so a second FixNavConfigFull sees the same entries as the first.
	 */
	static HashMap<Integer, NavItem> navItems = new HashMap<Integer, NavItem>();
	static NavItem moreItem;
	static {
		navItems.put(12, new NavItem(
				R.string.nav_fix_article, new NavItemStyle(
						R.drawable.nav_fix_article_select,
						R.drawable.nav_fix_article_cancel),
				0));

		navItems.put(4, new NavItem(
				R.string.nav_fix_community_district, new NavItemStyle(
						R.drawable.nav_fix_district_community_select,
						R.drawable.nav_fix_district_community_cancel),
				1));

		navItems.put(14, new NavItem(
				R.string.nav_fix_user_center, new NavItemStyle(
						R.drawable.nav_fix_district_vip_select,
						R.drawable.nav_fix_district_vip_cancel),
				2));

		navItems.put(6, new NavItem(
				R.string.nav_fix_neighbor, new NavItemStyle(
						R.drawable.nav_fix_district_chatting_select,
						R.drawable.nav_fix_district_chatting_cancel),
				3));

		navItems.put(3, new NavItem(
				R.string.nav_fix_mylike,
				new NavItemStyle(R.drawable.nav_fix_district_like_select,
						R.drawable.nav_fix_district_like_cancel),
				6));

		navItems.put(11, new NavItem(
				R.string.nav_fix_privated, new NavItemStyle(
						R.drawable.nav_fix_district_privated_select,
						R.drawable.nav_fix_district_privated_cancel),
				7));

		navItems.put(1, new NavItem(
				R.string.nav_fix_plugin, new NavItemStyle(
						R.drawable.nav_fix_district_plugin_select,
						R.drawable.nav_fix_district_plugin_cancel),
				8));

		navItems.put(5, new NavItem(
				R.string.nav_fix_search, new NavItemStyle(
						R.drawable.nav_fix_district_search_select,
						R.drawable.nav_fix_district_search_cancel),
				9));

		navItems.put(10, new NavItem(R.string.nav_fix_post,
				new NavItemStyle(
						R.drawable.nav_fix_district_tougao_select,
						R.drawable.nav_fix_district_tougao_cancel),
				10));

		navItems.put(16, new NavItem(
				R.string.nav_fix_qrscan, new NavItemStyle(
						R.drawable.nav_fix_district_qrappscan_select,
						R.drawable.nav_fix_district_qrappscan_cancel),
				11));

		navItems.put(17, new NavItem(
				R.string.nav_fix_new_shop, new NavItemStyle(
						R.drawable.nav_fix_order_select,
						R.drawable.nav_fix_order_cancel),
				12));

		navItems.put(18,
				new NavItem(R.string.title_square, new NavItemStyle(
						R.drawable.nav_fix_district_square_select,
						R.drawable.nav_fix_district_square_cancel), 13));

		navItems.put(19,
				new NavItem(R.string.spcat_title, new NavItemStyle(
						R.drawable.nav_fix_sp_select,
						R.drawable.nav_fix_sp_cancel), 14));

		navItems.put(27,
				new NavItem(R.string.spcat_title, new NavItemStyle(
						R.drawable.nav_fix_sp_select,
						R.drawable.nav_fix_sp_cancel), 18));

		navItems.put(20,
				new NavItem(R.string.nav_fix_share_app, new NavItemStyle(
						R.drawable.nav_fix_shareapp_select,
						R.drawable.nav_fix_shareapp_cancel),
						15));

		// Types 21 and 23 are the same column types FixNavController scans its app list for when
		// it picks the street id and the group id and name.
		navItems.put(21,
				new NavItem(R.string.nav_fix_street, new NavItemStyle(
						R.drawable.nav_fix_street_select,
						R.drawable.nav_fix_street_cancel),
						16));

		navItems.put(23,
				new NavItem(R.string.nav_fix_street, new NavItemStyle(
						R.drawable.nav_fix_street_select,
						R.drawable.nav_fix_street_cancel),
						17));

		// Types 0 and 2 each get their own identical item on slot 20.
		navItems.put(0,
				new NavItem(R.string.nav_fix_street, new NavItemStyle(
						R.drawable.nav_fix_street_select,
						R.drawable.nav_fix_street_cancel),
						20));
		
		navItems.put(2,
				new NavItem(R.string.nav_fix_street, new NavItemStyle(
						R.drawable.nav_fix_street_select,
						R.drawable.nav_fix_street_cancel),
						20));
		

		// Type 37 keeps the street title but uses the topic icons and slot 19, which is where
		// FixNavController places TopicMainFragment.
		navItems.put(37,
				new NavItem(R.string.nav_fix_street, new NavItemStyle(
						R.drawable.nav_fix_topic_select,
						R.drawable.nav_fix_topic_cancel),
						19));

		// The More item sits outside the map on slot 4 and uses the district icons.
		moreItem = new NavItem(R.string.nav_fix_more, new NavItemStyle(
				R.drawable.nav_fix_district_more_select,
				R.drawable.nav_fix_district_more_cancel),
				4);
	}

	
	@Override
	public NavItem getSelectedItem() {
		// 默认无tab选中
		return null;
	}

	@Override
	public void addNavView(NavItemView view) {
		// 不显示底部横线
		view.setBottomLineVisibility(View.GONE);
	}

	/**
	 * Both selection hooks hide the bottom line with INVISIBLE, which keeps its space in the
	 * layout, whereas addNavView uses GONE, which gives the space up.
	 */
	@Override
	public void selectNavView(NavItemView view) {
		view.setBottomLineVisibility(View.INVISIBLE);
	}

	@Override
	public void deselectNavView(NavItemView view) {
		view.setBottomLineVisibility(View.INVISIBLE);
	}

	@Override
	public FixNavFooter.NavItem findItemByType(int type) {
		// Here type 38 resolves to the square item stored under type 18 on slot 13, not to the
		// article item as in the basic style.
		if (type == 38)
			type = 18;
		return navItems.get(type);
	}
}
