/*
 * Result callback for the action submitted from an ActionClickListener, reaching the owner through
 * parent.host. It shows the loading view when the request begins and hides it when the result
 * arrives. It reports to confirmActionCallback, not to the actionCallback used by
 * ActionResultCallback.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class NestedActionResultCallback implements com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback {
    final ActionClickListener parent;

    NestedActionResultCallback(ActionClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override // com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback
    public void onBegin() {
        if (this.parent.host.owner.loadingView != null) {
            this.parent.host.owner.loadingView.showLoading();
        }
    }

    @Override // com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback
    public void handle(Exception e, Object result, int taskId) {
        handleNestedActionResult(e, (ActionMessage) result, taskId);
    }

    /**
     * Result code 0 calls onConfirmActionSuccess. Any other code, for example 2, passes the
     * message to onConfirmActionFailure, while an exception or a null result passes null. Loading
     * is hidden before the code is checked, and nothing is reported when confirmActionCallback is
     * null.
     */
    public void handleNestedActionResult(Exception error, ActionMessage result, int taskId) {
        if (this.parent.host.owner.loadingView != null) {
            this.parent.host.owner.loadingView.hideLoading();
        }
        if (error == null && result != null) {
            switch (result.getCode()) {
                case 0:
                    if (this.parent.host.owner.confirmActionCallback != null) {
                        this.parent.host.owner.confirmActionCallback.onConfirmActionSuccess();
                        return;
                    }
                    return;
                default:
                    if (this.parent.host.owner.confirmActionCallback != null) {
                        this.parent.host.owner.confirmActionCallback.onConfirmActionFailure(result.getMessage());
                        return;
                    }
                    return;
            }
        } else if (this.parent.host.owner.confirmActionCallback != null) {
            this.parent.host.owner.confirmActionCallback.onConfirmActionFailure(null);
        }
    }
}
