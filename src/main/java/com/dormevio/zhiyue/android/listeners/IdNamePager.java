/*
 * Shows one level of the area pick as a pager of names. Lists arrive through handle, either from
 * the level above or from the province load. Each arrival replaces the adapter, opens at the
 * wanted entry or page 0, and hands the list to callback. The page listener hands the list on
 * again at each swipe. Levels with a next get a DetailLoadCallback, which loads the current
 * entry's children through serviceApi. The last level's callback is the select handler, which
 * shares the same page listener.
 */
package com.dormevio.zhiyue.android.listeners;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;

/**
 * A level of the address form's area pick (provinces, cities, areas): the names of its entries are
 * the pages of viewPager. A list that arrives is shown from its first page (or the wanted entry's) and handed to the
 * level's callback, as it is again at each swipe: above the last level the current entry's entries
 * load through serviceApi into the next level (DetailLoadCallback); at the last level the current
 * entry is the pick (ServiceAccountSelectHandler).
 */
class IdNamePager implements ActionHelper.ActionCallback<ArrayList<IdNameMeta>> {

    /** Loads the entries under one entry of the level. */
    interface DetailApi {
        /**
         * Matches the service's loadCityList and loadAreaList, which the edit panel passes in as
         * method references.
         */
        void loadDetail(String id, DetailResultCallback callback);
    }

    final ViewPager viewPager;
    final DetailApi serviceApi;
    final IdNamePager next;
    /**
     * Either a DetailLoadCallback or a ServiceAccountSelectHandler; both are called with the
     * level's list and a tag.
     */
    final ActionHelper.ActionCallback callback;
    /** The request for the entries under the current entry; what an earlier one brings is dropped. */
    DetailResultCallback pendingTask;
    ArrayList<IdNameMeta> list = new ArrayList<IdNameMeta>();
    /** The id of the entry the next list that arrives opens at, when it holds it. */
    String wanted;

    IdNamePager(AddressListHelper owner, ViewPager viewPager, DetailApi serviceApi, IdNamePager next) {
        this.viewPager = viewPager;
        this.serviceApi = serviceApi;
        this.next = next;
        ServiceAccountPageListener pageListener = new ServiceAccountPageListener(owner, this);
        viewPager.addOnPageChangeListener(pageListener);
        // A null next marks the last level, which picks rather than loads.
        callback = next != null ? new DetailLoadCallback(this) : new ServiceAccountSelectHandler(pageListener);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ArrayList<IdNameMeta> result, int tag) {
        // A null result is shown as an empty pager, but the callback below still receives the
        // original result, null included.
        final ArrayList<IdNameMeta> shown = result != null ? result : new ArrayList<IdNameMeta>();
        list = shown;
        // A new adapter on every arrival drops the old pages instead of updating them.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its TextView, so a view matches only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView name = new TextView(container.getContext());
                name.setGravity(Gravity.CENTER);
                name.setText(shown.get(position).getName());
                container.addView(name);
                return name;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Finds the wanted entry's page, keeping the last match and 0 when there is none. For
        // example, wanted "b" in [a, b, c] gives 1.
        int at = 0;
        for (int i = 0; i < shown.size(); i++) {
            at = shown.get(i).getId().equals(wanted) ? i : at;
        }
        // Cleared after one use, so later lists, such as those loaded after a swipe on the level
        // above, open at page 0.
        wanted = null;
        // Moving to a page above 0 fires the page listener, which hands the list on with that
        // position. At page 0 the list is handed on here directly, together with the caller's
        // exception and tag.
        if (at > 0) {
            viewPager.setCurrentItem(at, false); // its page listener hands the list on for this entry
        } else {
            callback.handle(e, result, tag);
        }
    }
}
