/*
 * Turns the outcome of an action request into loading-indicator updates and success or failure
 * calls on the owner's actionCallback. onBegin shows the loading view; handle hides it and then
 * reports the result. Both skip the view when the owner has none.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ActionResultCallback implements com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback {
    final AddressListHelper.ItemHost host;

    ActionResultCallback(AddressListHelper.ItemHost itemHost) {
        this.host = itemHost;
    }

    @Override // com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback
    public void onBegin() {
        if (this.host.owner.loadingView != null) {
            this.host.owner.loadingView.showLoading();
        }
    }

    @Override // com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback
    public void handle(Exception e, Object result, int taskId) {
        // A result that is not an ActionMessage throws ClassCastException at this cast.
        handleActionResult(e, (ActionMessage) result, taskId);
    }

    /**
     * Code 0 means success. Any other code, say 3, passes the result's message to onFailure. An
     * exception or a null result sends onFailure(null). Loading is hidden first on every path, and
     * nothing is reported when actionCallback is null.
     */
    public void handleActionResult(Exception error, ActionMessage result, int taskId) {
        if (this.host.owner.loadingView != null) {
            this.host.owner.loadingView.hideLoading();
        }
        if (error == null && result != null) {
            switch (result.getCode()) {
                case 0:
                    if (this.host.owner.actionCallback != null) {
                        this.host.owner.actionCallback.onSuccess();
                        return;
                    }
                    return;
                default:
                    if (this.host.owner.actionCallback != null) {
                        this.host.owner.actionCallback.onFailure(result.getMessage());
                        return;
                    }
                    return;
            }
        } else if (this.host.owner.actionCallback != null) {
            this.host.owner.actionCallback.onFailure(null);
        }
    }
}
