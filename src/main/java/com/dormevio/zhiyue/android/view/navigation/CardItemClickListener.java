/*
 * Binds each feed card's mixed-feed item into its row view, marking it as coming from the feed and
 * recording its list position. Every bind creates a fresh MixFeedViewBinder with its own
 * ArticleClickCallback, while all binds share one BindState kept on the controller.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.MixFeedViewBinder;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class CardItemClickListener extends ItemBinder<CardMetaAtom> {

    final DistrictMenuController controller;
    final MixFeedViewBinder.DislikeListener listener;
    CardItemClickListener(DistrictMenuController controller, MixFeedViewBinder.DislikeListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void bindItem(View view, CardMetaAtom atom, ViewHolderAdapter.ItemPosition info) {
        if (atom instanceof CardMetaAtom) {
            final MixFeedItemBvo mixFeedItemBvo = atom.getMixFeedItemBvo();
            // Atoms without a mixed-feed item leave the view unbound.
            if (mixFeedItemBvo != null) {
                mixFeedItemBvo.setFrom("feed");
                // A null position info records position 0.
                mixFeedItemBvo.setPostion(info == null ? 0 : info.getPosition());
                // Created on the first bind and then reused, so state kept by the binder carries
                // across rows.
                if (controller.commentState == null) {
                    controller.commentState = new MixFeedViewBinder.BindState();
                }
                MixFeedViewBinder cl = new MixFeedViewBinder(controller.activity,
                        new ArticleClickCallback(this, info, atom), null, listener);
                cl.bind(view, mixFeedItemBvo, info, controller.commentState);
            }
        }
    }
}
