/*
 * Fills an order detail screen by delegating to four helpers built once in the constructor: a time
 * binder for the header, a shop presenter, a comment presenter and a footer presenter. show pushes
 * one OrderShopInfo through them in a fixed order. The remaining public methods forward lifecycle,
 * like and comment calls to the shop or comment helper. The constructor flags are stored and also
 * passed to the helpers that use them.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.TreeMap;

/**
 * 订单详细信息工具类
 */
public class OrderDetailPresenter {
    Activity activity;

    boolean showTimes;
    boolean showComments;
    boolean previewMode;
    boolean showCall;
    boolean canMessage;

    ImageLoader imageLoader;

    OrderTimeBinder timeBinder;
    OrderShopPresenter shopPresenter;
    OrderCommentPresenter commentPresenter;
    OrderFooterPresenter footerPresenter;
    int orderType;

    /**
     * 构造器
     */
    public OrderDetailPresenter(Activity activity, ImageLoader imageLoader, boolean ignored, boolean canComment, boolean showTimes, boolean canMessage,
                                boolean showCall, boolean previewMode, boolean showComments, int orderType) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.showTimes = showTimes;
        this.canMessage = canMessage;
        this.showCall = showCall;
        this.previewMode = previewMode;
        this.showComments = showComments;
        this.orderType = orderType;

        // The helpers receive the flags by value at construction, so changing a field here later
        // does not reach them.
        this.timeBinder = new OrderTimeBinder(activity, showTimes);
        this.shopPresenter = new OrderShopPresenter(activity, imageLoader, canMessage, showCall, orderType);
        this.commentPresenter = new OrderCommentPresenter(activity, canComment, previewMode);
        this.footerPresenter = new OrderFooterPresenter(activity, showComments);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shopPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 无订单状态
     */
    public void showEmpty() {
        // Placeholder order with empty strings, -1 in the two int arguments and null in the two
        // object arguments, shown through the normal show path.
        show(new OrderShopInfo("", "", "", -1, -1, "", "", "", "", "", "", "", "", false, null, "", "", "", "", null));
    }

    public void show(OrderShopInfo shopInfo) {
        // In preview mode a touch on the body hides the soft keyboard; the listener is set again
        // on every show, replacing the earlier one.
        if (previewMode) {
            activity.findViewById(R.id.body).setOnTouchListener(new TouchHideKeyboardListener(this));
        }
        // The notice is hidden in preview mode and shown otherwise.
        if (previewMode) {
            ((TextView) activity.findViewById(R.id.text_order_preview_notice)).setVisibility(View.GONE);
        } else {
            ((TextView) activity.findViewById(R.id.text_order_preview_notice)).setVisibility(View.VISIBLE);
        }

        timeBinder.bindHeader(shopInfo.getCreateTime(), shopInfo.getUpdateTime(), shopInfo.getClip(), shopInfo.getTag());
        shopPresenter.show(shopInfo);

        // The comment presenter gets the order id before the footer is bound with it.
        commentPresenter.setOrderId(shopInfo.getOrderId());
        footerPresenter.bind(commentPresenter, shopInfo.getMeta());
    }

    public void release() {
        shopPresenter.release();
        commentPresenter.releaseBitmaps();
    }

    public void bindLike(Boolean liked, ProgressBar progressBar, int orderType, int userBillType) {
        shopPresenter.bindLike(liked, progressBar, orderType, userBillType);
    }

    public boolean isLikeVisible() {
        return shopPresenter.isLikeVisible();
    }

    public TreeMap<String, CommentItem> getCommentMap() {
        return commentPresenter.getSelectedProducts();
    }

    public void refreshComments() {
        commentPresenter.refreshComments();
    }
}
