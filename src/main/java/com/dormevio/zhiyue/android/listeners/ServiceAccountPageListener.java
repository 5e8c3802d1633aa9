/*
 * On each page change, re-sends the level's current list to its callback, with the new page
 * position as the tag.
 */
package com.dormevio.zhiyue.android.listeners;

import android.support.v4.view.ViewPager;

/**
 * A swipe on a level of the address form's area pick hands the level's list to its callback again,
 * for the entry now shown.
 */
class ServiceAccountPageListener extends ViewPager.SimpleOnPageChangeListener {
    final AddressListHelper host;
    final IdNamePager level;

    ServiceAccountPageListener(AddressListHelper host, IdNamePager level) {
        this.host = host;
        this.level = level;
    }

    @Override
    public void onPageSelected(int position) {
        // The tag carries the page position, and level.list is the list last shown in handle.
        level.callback.handle(null, level.list, position);
    }
}
