/*
 * Backs a list of order items for an AdapterView. It holds a filtered copy of the items, and each
 * row is inflated once with a ShopItemViewHolder as its tag. getView builds a tracking event for
 * each row: a VIP-center event when vipCenter is set, otherwise one keyed on clipId. It then lets
 * the holder bind the item, the activity, the optional fragment and the image loader. setItems,
 * clear and the remove methods change the list and notify observers so the view redraws.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

    /**
     * Starts empty, not null, so getCount works before any items are set.
     */
    private List<OrderItemMeta> typeList = new ArrayList<OrderItemMeta>(0);
    boolean expanded = false;
    private boolean showPrice;

    public void setItems(List<OrderItemMeta> items, boolean showPrice) {
        // A fresh list replaces the old one instead of clearing it, so a list earlier returned by
        // getList keeps its contents.
        this.typeList = new ArrayList<OrderItemMeta>(0);
        appendItems(items);
        this.showPrice = showPrice;
        notifyDataSetChanged();
    }

    private void appendItems(List<OrderItemMeta> items) {
        // Null or empty input adds nothing, and null elements are skipped. For example, [a, null,
        // b] stores [a, b].
        if (items != null && items.size() > 0) {
            for (OrderItemMeta item : items) {
                if (item != null) {
                    typeList.add(item);
                }
            }
        }
    }

    public void clear() {
        typeList.clear();
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
        typeList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose id equals itemId; with no match, the list and view are
     * left unchanged.
     */
    public void remove(String itemId) {
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getItemId().equals(itemId)) {
                remove(i);
                break;
            }
        }
    }

    /**
     * Returns the live backing list; a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<OrderItemMeta> getList() {
        return typeList;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    private LayoutInflater inflater;

    private BitmapLoader imageLoader;

    private Activity activity;

    private String clipId;

    private boolean vipCenter;

    private ProgressBar progressBar;
    private int itemLimit;

    public OrderItemAdapter(List<OrderItemMeta> typeList, String clipId, boolean vipCenter,
                            boolean showPrice, Activity activity, BitmapLoader imageLoader,
                            ProgressBar progressBar, int itemLimit) {
        appendItems(typeList);
        this.showPrice = showPrice;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.clipId = clipId;
        this.vipCenter = vipCenter;
        this.progressBar = progressBar;
        this.itemLimit = itemLimit;
    }

    /**
     * Stays null when the Activity constructor is used; it is set only by the Fragment
     * constructor.
     */
    private Fragment fragment;

    /**
     * 调用方如果有Fragment需用此构造方法
     */
    public OrderItemAdapter(List<OrderItemMeta> typeList, String source, boolean vipCenter,
                            boolean showPrice, Fragment fragment, BitmapLoader imageLoader,
                            ProgressBar progressBar, int itemLimit) {
        // The fragment must be attached so that getActivity returns an activity for the inflater
        // lookup. The source argument is stored as clipId.
        this(typeList, source, vipCenter, showPrice, fragment.getActivity(), imageLoader, progressBar, itemLimit);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int index) {
        return typeList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemMeta item = typeList.get(position);

        // A recycled view without a holder tag is not reused, because the cast below needs one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = createItemView();
        }

        ShopItemViewHolder holder = (ShopItemViewHolder) convertView
                .getTag();

        ArticleLinkFactory.ArticleTrackEvent trackEvent;
        if (vipCenter) {
            trackEvent = ArticleLinkFactory.buildByType(ArticleLinkFactory.MessageType.VIPCENTER_OTHER, item.getItemId(),
                    ArticleLinkFactory.ReadSource.SHOP);
        } else {
            trackEvent = ArticleLinkFactory.buildByClip(clipId, item.getItemId(),
                    ArticleLinkFactory.ReadSource.SHOP);
        }

        holder.bind(item, activity, fragment, vipCenter, imageLoader, trackEvent);

        return convertView;
    }

    private View createItemView() {
        // Inflated without a parent, and the holder is attached as the tag so recycled rows skip
        // findViewById work.
        View view = inflater.inflate(R.layout.shop_list_item, null);
        view.setTag(new ShopItemViewHolder(view));
        return view;
    }

}
