/*
 * Applies a finished goods query to the activity's list adapter. It first hides loading, then
 * picks a path by whether the adapter is already empty and whether the response has articles. The
 * refresh flag decides between replacing rows and appending them. The response's next value
 * becomes the activity offset that the loaders use for the following page, and -1 is read as the
 * last page.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class SecondGoodsResultHandler implements ActionHelper.ActionCallback {
    final SecondGoodsListActivity activity;
    final boolean refresh;

    SecondGoodsResultHandler(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onBegin() {
    }

    public void handle(Exception exception, Object data, int objectCount) {
        this.activity.hideLoading();
        // Any data that is not a SecondHandsListItems, including null, only hides the loader; the
        // exception argument is never examined.
        if (data != null && (data instanceof SecondHandsListItems)) {
            SecondHandsListItems items = (SecondHandsListItems) data;
            // If the adapter is empty, a non-empty article list is stored; otherwise the empty
            // text is set and the list stays empty.
            if (this.activity.adapter.getData().size() == 0) {
                if (items != null) {
                    if (items.getArticles() != null) {
                        if (items.getArticles().size() != 0) {
                            this.activity.offset = items.getNext();
                            List<ArticleBvo> lists = items.getArticles();
                            if (this.refresh) {
                                this.activity.adapter.setData(lists);
                            } else {
                                this.activity.adapter.getData().addAll(lists);
                            }
                            this.activity.adapter.setParams(items.getParams());
                            this.activity.adapter.notifyDataSetChanged();
                            if (this.activity.adapter.getData().size() == 0 && lists.size() == 0) {
                                this.activity.adapter.setEmptyText("");
                                return;
                            } else {
                                // Has-more follows the offset: a next value of 20 keeps paging on,
                                // and -1 turns it off.
                                this.activity.adapter.setHasMore(this.activity.offset != -1);
                                return;
                            }
                        }
                    }
                    this.activity.adapter.setEmptyText("");
                    return;
                }
                this.activity.adapter.setEmptyText("");
                return;
            } else if (items == null || items.getArticles() == null || items.getArticles().size() == 0) {
                if (this.refresh) {
                    this.activity.adapter.getData().clear();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.adapter.setEmptyText("");
                    return;
                }
                this.activity.adapter.setNoMoreData();
                return;
            } else {
                this.activity.offset = items.getNext();
                List<ArticleBvo> lists = items.getArticles();
                if (this.refresh) {
                    // On refresh the old rows are cleared before the new list is set; on a page
                    // load the new articles are appended to the existing ones.
                    this.activity.adapter.getData().clear();
                    this.activity.adapter.setData(lists);
                } else {
                    this.activity.adapter.getData().addAll(lists);
                }
                this.activity.adapter.setParams(items.getParams());
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.adapter.getData().size() == 0 && lists.size() == 0) {
                    this.activity.adapter.setEmptyText("");
                    return;
                } else {
                    this.activity.adapter.setHasMore(this.activity.offset != -1);
                    return;
                }
            }
        }
    }
}
