/*
 * Receives the reply to a single-product request from SingleOnlineClickListener that puts the
 * product back on sale. It reaches the activity through the listener's holder. On success onResult
 * shows online_success, sets the clicked view's label to btn_product_undercarriage, clears the
 * holder's selection and redraws the rows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.HashMap;

class SingleOnlineCallback implements ActionHelper.ActionCallback {
    final SingleOnlineClickListener listener;
    /**
     * The clicked view, relabelled when the reply succeeds.
     */
    final View view;

    SingleOnlineCallback(SingleOnlineClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }


    @Override
    public void handle(Exception e, Object result, int what) {
        // Expects an ActionMessage; another non-null type fails this cast.
        onResult(e, (ActionMessage) result, what);
    }

    @Override
    public void onBegin() {
        listener.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        listener.holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void onResult(Exception e, ActionMessage result, int what) {
        // Progress and the edit control are reset before the outcome check, so they are reset on
        // both paths.
        listener.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        listener.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Failure is an exception, a null result or a non-zero code. For example, code 2 with
        // message m and no exception shows action_fail followed by m.
        if (e != null || result == null || result.getCode() != 0) {
            listener.holder.activity.showToastMessage(
                    listener.holder.activity.getString(R.string.action_fail) + (e != null ? e.getMessage()
                            : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        listener.holder.activity.showToast(R.string.online_success);
        ((TextView) view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_undercarriage);
        // A new empty map replaces the holder's selection; the static checkedStates is not touched
        // here.
        listener.holder.checkedMap = new HashMap<>();


        listener.holder.activity.resetBatchViews();
        // Rows are redrawn from the data in memory rather than reloaded.
        listener.holder.activity.productAdapter.notifyDataSetChanged();
    }
}
