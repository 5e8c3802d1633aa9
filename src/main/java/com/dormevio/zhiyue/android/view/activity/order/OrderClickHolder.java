/*
 * On click, reads the current user from the application's user manager. A missing or anonymous
 * user gets a login confirm dialog, whose button VipLoginClickListener handles. Anyone else opens
 * a private chat using the owner's id and name from the presenter's shop info.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The shop block's message button: a private chat with the owner; visitors are asked to log in.
 */
class OrderClickHolder implements View.OnClickListener {
    final OrderShopPresenter presenter;

    OrderClickHolder(OrderShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        User user = ((ZhiyueApplication) presenter.activity.getApplication()).getUserManager().getUser();
        // Null and anonymous users are both treated as not logged in, so no chat starts without a
        // real account.
        if (user == null || user.isAnonymous()) {
            ConfirmDialog.show(presenter.activity, presenter.activity.getLayoutInflater(), presenter.activity.getString(R.string.ask_login),
                    presenter.activity.getString(R.string.action_ask_login), presenter.activity.getString(R.string.btn_login), true,
                    new VipLoginClickListener(this));
        } else {
            // shopInfo and its meta are read with no null checks, so the presenter must hold its
            // shop info before this button can be clicked.
            ChattingLauncher.startPrivateChatting(presenter.activity, presenter.shopInfo.getMeta().getOwnerUserId(),
                    presenter.shopInfo.getMeta().getOwnerUserName());
        }
    }
}
