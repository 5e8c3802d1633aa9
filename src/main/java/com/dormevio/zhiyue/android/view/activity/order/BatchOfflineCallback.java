/*
 * Receives the reply to a batch take-offline request started by BatchOfflineClickListener and
 * updates ShopProductListActivity through the listener's activity field. onBegin shows the header
 * progress bar and disables the edit control. onResult undoes both, then either reports the
 * failure or clears the shared selection and reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.HashMap;

class BatchOfflineCallback implements ActionHelper.ActionCallback {
    final BatchOfflineClickListener listener;

    BatchOfflineCallback(BatchOfflineClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void handle(Exception e, Object result, int what) {
        // Expects the result to be an ActionMessage; a non-null result of any other type fails
        // this cast before onResult runs.
        onResult(e, (ActionMessage) result, what);
    }

    @Override
    public void onBegin() {
        listener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        listener.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void onResult(Exception e, ActionMessage result, int what) {
        // Progress and the edit control are restored before the outcome is checked, so they are
        // reset on failure too.
        listener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        listener.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // A thrown exception, a missing result or any non-zero code counts as failure. For
        // example, no exception and code 3 with message m shows the action_fail text followed by
        // m.
        if (e != null || result == null || result.getCode() != 0) {
            listener.activity.showToastMessage(listener.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        listener.activity.showToast(R.string.offline_success);

        // A fresh empty map replaces the static selection, and the adapter is pointed at that same
        // instance, so adapter and click listener share one selection again.
        ShopProductListActivity.checkedStates = new HashMap<>();
        listener.activity.productAdapter.selectionMap = ShopProductListActivity.checkedStates;
        listener.activity.resetBatchViews();
        listener.activity.reloadProducts();
    }
}
