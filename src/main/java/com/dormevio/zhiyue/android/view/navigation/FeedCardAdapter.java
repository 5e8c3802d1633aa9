/*
 * List adapter for feed cards that picks each row's layout from the card's mixed-feed item and
 * builds row holders through FeedItemViewHolder, bound to the controller's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class FeedCardAdapter extends BaseListAdapter {
    final DistrictMenuController controller;

 FeedCardAdapter(DistrictMenuController controller, Activity activity, LoadMoreListView loadMoreListView,
                        View emptyView, ViewHolderAdapter.AdapterConfig adapterConfig,
                        BaseListAdapter.ListAdapterCallback listAdapterCallback) {
        super(activity, loadMoreListView, emptyView, adapterConfig,
                listAdapterCallback);
        this.controller = controller;
    }

    @Override
    protected int getItemLayoutId(Object item) {
        // Every item must be a CardMetaAtom or null, because any other type throws
        // ClassCastException at this cast.
        return resolveLayoutId((CardMetaAtom) item);
    }

    protected int resolveLayoutId(CardMetaAtom cmf) {
        // A null card maps to the invalid-item layout instead of failing, so the list still
        // renders a row for it.
        if (cmf != null) {
            return FeedItemViewHolder.layoutIdOf(cmf.getMixFeedItemBvo());
        } else {
            return R.layout.feed_item_invalid;
        }
    }

    @Override
    public ViewHolderAdapter.ViewHolder createViewHolder(View view, int layoutId) {
        // A new FeedItemViewHolder is built on each call, and the layout id chosen in
        // resolveLayoutId is forwarded so the holder matches the inflated view.
        return new FeedItemViewHolder(controller.activity).createHolder(view, layoutId);
    }
}
