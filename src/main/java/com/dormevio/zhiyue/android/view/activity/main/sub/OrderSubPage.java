/*
 * Replaces the base list with order items. createView builds the item adapter for the host's clip,
 * enter attaches it and loads on first root entry, and refresh fetches the clip's items through
 * OrderApi and hands them to the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemAdapter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.List;

/**
 * The shop clip's order items (sub type ORDER), as shop rows.
 */
public class OrderSubPage extends MainSubPage {

    OrderItemAdapter itemAdapter;

    public OrderSubPage(MainHost controller, MainControllerHelper helper, ViewGroup container, MainEventHandler eventHandler) {
        // No article adapter goes up; itemAdapter is made in createView and has to exist before
        // enter or refresh.
        super(null, controller, helper, container, eventHandler);
    }

    @Override
    protected void createView() {
        super.createView();
        itemAdapter = new OrderItemAdapter(null, controller.getClipId(), false, true, helper.getContext(), null, null, 0);
        // Clears any item click listener the base set, so tapping a row does nothing through the
        // list itself.
        listView.setOnItemClickListener(null);
    }

    @Override
    public void enter(boolean sameShowType, boolean isRefresh) {
        super.enter(sameShowType, isRefresh);
        listView.setAdapter(itemAdapter);
        // Loads on entry only on the root screen with an empty list; otherwise the items already
        // held are shown.
        if (controller.isRoot() && itemAdapter.getCount() == 0) {
            refresh(true);
        }
    }

    /** Loads the clip's order items again. */
    @Override
    public void refresh(boolean force) {
        // force is not read, so every call reloads.
        eventHandler.setRefreshNeeded(false);
        new OrderApi(helper.getZhiyueModel()).loadClipItems(controller.getClipId(),
                new ActionHelper.ActionCallback<List<OrderItemMeta>>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, List<OrderItemMeta> items, int tag) {
                        // On failure an error toast shows, and the current items and empty view
                        // stay as they were.
                        if (e != null) {
                            ToastUtils.showError(helper.getContext(), e);
                            return;
                        }
                        itemAdapter.setItems(items, true);
                        // The empty view follows the fresh result: shown for zero items, hidden
                        // otherwise.
                        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void resume() {
        itemAdapter.notifyDataSetChanged();
    }
}
