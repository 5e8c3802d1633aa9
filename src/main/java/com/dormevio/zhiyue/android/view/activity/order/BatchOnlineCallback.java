/*
 * Receives the reply to a batch request sent by BatchOnlineClickListener and updates
 * ShopProductListActivity through the listener's activity field. onBegin shows the header progress
 * bar and disables the edit control. onResult undoes both, then either reports the failure or, on
 * success, shows online_success, clears the shared selection and reloads the products.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.HashMap;

class BatchOnlineCallback implements ActionHelper.ActionCallback {
    final BatchOnlineClickListener listener;

    BatchOnlineCallback(BatchOnlineClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void handle(Exception e, Object result, int what) {
        // Expects an ActionMessage; a non-null result of another type fails this cast before
        // onResult runs.
        onResult(e, (ActionMessage) result, what);
    }

    @Override
    public void onBegin() {
        listener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        listener.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void onResult(Exception e, ActionMessage result, int what) {
        // Restoring progress and the edit control first means they are reset whether the request
        // fails or succeeds.
        listener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        listener.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Failure is an exception, a null result or any non-zero code. Each message part is empty
        // when its source is absent, so a null result with no exception shows only the action_fail
        // text.
        if (e != null || result == null || result.getCode() != 0) {
            listener.activity.showToastMessage(listener.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        listener.activity.showToast(R.string.online_success);

        // The static map is replaced and the adapter is pointed at the same new instance, so both
        // read one empty selection.
        ShopProductListActivity.checkedStates = new HashMap<>();

        listener.activity.productAdapter.selectionMap = ShopProductListActivity.checkedStates;
        listener.activity.resetBatchViews();
        listener.activity.reloadProducts();
    }
}
