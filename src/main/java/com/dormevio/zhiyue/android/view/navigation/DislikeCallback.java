/*
 * Keeps the FeedDislikeHandler that sent a dislike request; FeedDislikeHandler passes a new one as
 * the callback of each such request.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class DislikeCallback extends com.okhttplib.a.e<VoActionResult> {
    final FeedDislikeHandler owner;
    DislikeCallback(FeedDislikeHandler owner) {
        this.owner = owner;
    }
}
