/*
 * Removes a disliked item from the feed list at once and then reports the dislike to the server
 * through the model.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.MixFeedViewBinder;

import java.util.ArrayList;
import java.util.List;

class FeedDislikeHandler implements MixFeedViewBinder.DislikeListener {
    final DistrictMenuController controller;
    FeedDislikeHandler(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onDislike(MixFeedItemBvo mixFeedItemBvo) {
        List<CardMetaAtom> data = controller.feedAdapter.getData();
        List<CardMetaAtom> newData = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (CardMetaAtom atom : data) {
                // Matches by reference, so only atoms holding this exact item object are dropped;
                // an equal but separate object stays.
                if (!(atom.getMixFeedItemBvo() == mixFeedItemBvo)) {
                    newData.add(atom);
                }
            }
        }
        // A null or empty list still results in an empty list being set.
        controller.feedAdapter.setData(newData);
        ZhiyueApplication.getInstance().getZhiyueModel().userkillNewFeed(this,
                mixFeedItemBvo.getDynamic().getKid(), new DislikeCallback(this));
    }
}
