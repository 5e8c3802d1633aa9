/*
 * Fills the shop block of an order screen inside a host activity. show takes an OrderShopInfo,
 * draws the name and owner avatar, and sets up the call button, the call count, the phone list,
 * the message button and the like button. Every view is looked up through the activity, so its
 * layout must hold all these ids before show runs. The like state lives in liked and likeProgress.
 * The like button gets an AskLoginClickListener, and onActivityResult performs the like when a
 * result under loginSource comes back RESULT_OK. release clears the avatar image.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.OrderTasks;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.ListDialogUtils;

import java.util.List;

/**
 * The shop block of the order presenter: the shop's name and picture, calling the owner (with the
 * count of calls), the shop's phone list, a private message to the owner and the like.
 */
public class OrderShopPresenter {
    Activity activity;
    ImageLoader imageLoader;
    boolean canMessage;
    boolean showCall;
    int orderType;
    /**
     * Set equal to orderType and compared with the request code in onActivityResult to spot the
     * login result.
     */
    int loginSource;

    OrderShopInfo shopInfo;
    /**
     * Boxed, so it may be null; refreshLike and performLike both treat null as not liked.
     */
    Boolean liked;
    ProgressBar likeProgress;

    public OrderShopPresenter(Activity activity, ImageLoader imageLoader, boolean canMessage, boolean showCall, int orderType) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.canMessage = canMessage;
        this.showCall = showCall;
        this.orderType = orderType;
        this.loginSource = orderType;
    }

    /** A phone chosen from the shop's list, called after a confirm. */
    class ShopPhoneItem implements ListDialogUtils.ItemAction {
        final OrderShopPresenter presenter = OrderShopPresenter.this;
        final String action;
        /**
         * Set in onItem before the confirm dialog opens, so DialPhoneClickListener, which receives
         * this item, can read the chosen number here.
         */
        String phone;

        ShopPhoneItem(String action) {
            this.action = action;
        }

        @Override
        public void onItem(String content) {
            phone = content;
            // The dialog text is called_action_content formatted with the chosen phone, and the
            // action string supplied at construction labels the confirm button.
            ConfirmDialog.show(activity, activity.getLayoutInflater(), activity.getString(R.string.called_action_title),
                    String.format(activity.getString(R.string.called_action_content), phone), action, true,
                    new DialPhoneClickListener(this));
        }
    }

    public void show(OrderShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        ((TextView) activity.findViewById(R.id.text_shop_name)).setText(shopInfo.getShopName());
        // The avatar loads only for a non-blank URL. The progress bar inside body is shown first,
        // and body is handed to ProgressHideBitmapCallback along with this presenter.
        if (StringUtils.isNotBlank(shopInfo.getOwnerAvatar())) {
            View body = activity.findViewById(R.id.body);
            body.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            ((ZhiyueApplication) activity.getApplication()).getBitmapLoader().loadBitmap(shopInfo.getOwnerAvatar(), 0, 0,
                    (ImageView) activity.findViewById(R.id.iv_shop_avatar), new ProgressHideBitmapCallback(this, body));
        }
        View call = activity.findViewById(R.id.btn_shop_phone_call);
        // The call button needs both showCall and a non-blank owner phone; otherwise it is hidden.
        if (showCall && StringUtils.isNotBlank(shopInfo.getOwnerPhone())) {
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(new CallOwnerClickListener(this, shopInfo));
        } else {
            call.setVisibility(View.GONE);
        }
        TextView count = (TextView) activity.findViewById(R.id.text_shop_phone_call_count);
        // The call count is written only when meta is present; otherwise the view keeps its
        // current text.
        if (shopInfo.getMeta() != null) {
            count.setText(String.format(activity.getString(R.string.called_count_plus), shopInfo.getMeta().getTimes()));
        }
        List<String> phones = shopInfo.getPhones();
        View phoneList = activity.findViewById(R.id.btn_shop_phones);
        if (phones != null && !phones.isEmpty()) {
            phoneList.setVisibility(View.VISIBLE);
            // The list opens at the owner's phone when it holds it.
            int owner = phones.indexOf(shopInfo.getOwnerPhone());
            // The at-index listener is used only for owner > 0. For example, phones [a, owner]
            // give index 1 and open at the owner, while [owner, a] (index 0) or a list without the
            // owner (-1) use the plain list.
            phoneList.setOnClickListener(owner > 0
                    ? new ShowListAtIndexClickListener(this, phones, owner, activity.getString(R.string.called_action))
                    : new ShowListClickListener(this, phones, activity.getString(R.string.called_action)));
        } else {
            phoneList.setVisibility(View.GONE);
        }
        View message = activity.findViewById(R.id.btn_shop_message);
        // Visibility follows canMessage, but the click listener is attached either way.
        message.setVisibility(canMessage ? View.VISIBLE : View.GONE);
        message.setOnClickListener(new OrderClickHolder(this));
        bindLike(shopInfo.isLiked(), (ProgressBar) activity.findViewById(R.id.progress_like), orderType, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == loginSource && resultCode == Activity.RESULT_OK) {
            performLike();
        }
    }

    public void release() {
        ((ImageView) activity.findViewById(R.id.iv_shop_avatar)).setImageDrawable(null);
    }

    public void bindLike(Boolean liked, ProgressBar progressBar, int orderType, int userBillType) {
        this.liked = liked;
        this.likeProgress = progressBar;
        // Each call replaces the like button's listener and redraws its label from the new state.
        activity.findViewById(R.id.btn_shop_like).setOnClickListener(new AskLoginClickListener(this));
        refreshLike();
    }

    public boolean isLikeVisible() {
        return activity.findViewById(R.id.btn_shop_like).getVisibility() == View.VISIBLE;
    }

    void performLike() {
        OrderTasks.like(((ZhiyueApplication) activity.getApplication()).getZhiyueModel(), shopInfo.getOrderId(),
                !Boolean.TRUE.equals(liked), new LikeStatusCallback(this, likeProgress));
    }

    void refreshLike() {
        ((TextView) activity.findViewById(R.id.btn_shop_like))
                .setText(Boolean.TRUE.equals(liked) ? R.string.order_shop_liked : R.string.order_shop_like);
    }
}
