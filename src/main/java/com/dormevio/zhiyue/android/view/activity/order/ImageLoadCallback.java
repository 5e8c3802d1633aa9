/*
 * A Glide request listener that only decides who handles each result. The presenter it is given is
 * stored, but neither method reads it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A product picture of the order presenter: a picture that fails to load leaves the row's view
 * empty rather than showing an error image.
 */
class ImageLoadCallback implements RequestListener<String, GlideDrawable> {
    final OrderCommentPresenter presenter;

    ImageLoadCallback(OrderCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning true tells Glide the failure is already handled, so the target's own failure
        // step, such as setting an error drawable, is skipped.
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide put the loaded drawable into the target as usual.
        return false;
    }
}
