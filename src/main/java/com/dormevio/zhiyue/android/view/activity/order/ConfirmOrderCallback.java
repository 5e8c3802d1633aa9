/*
 * Reports the outcome of an order confirmation request back to the list screen, reaching the
 * activity through the owner's holder. onBegin shows the header progress bar. onResult hides it,
 * enables the triggering view again and dismisses any progress dialog. It then either refreshes
 * the list with a notice or shows an error.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class ConfirmOrderCallback implements OrderApi.OrderActionCallback {

    final OrderPlacedHolder owner;

    /**
     * The view that started the request. onResult re-enables it whatever the outcome.
     */
    final View view;

    ConfirmOrderCallback(OrderPlacedHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onBegin() {
        owner.holder.listActivity.findViewById(R.id.header_progress)
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderOrderMeta m) {
        owner.holder.listActivity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        view.setEnabled(true);

        if (owner.holder.progressDialog != null) {
            owner.holder.progressDialog.dismiss();
        }

        // Uses the same success test as cancellation: no exception, a non-null meta and code 0.
        if (e == null && m != null && m.getCode() == 0) {
            owner.holder.listActivity.updateCount++;
            owner.holder.listActivity.refreshList();

            owner.holder.listActivity
                    .showNotice(R.string.order_confirmed_shop_text);
        } else {
            // Built as the failure prefix plus whichever of the two messages exist, with "" for
            // each missing one.
            String err = owner.holder.listActivity
                    .getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + ((m != null ? m.getMessage() : ""));
            owner.holder.listActivity.showError(err);
        }
    }

}
