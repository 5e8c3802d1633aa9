/*
 * Declares three callback interfaces and no state: a selection listener, a delete callback and a
 * set-default callback. Their default methods forward other method names to the abstract ones.
 */
package com.dormevio.zhiyue.android.controller;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

/**
 * What the member's service address list tells its screen: an address picked, deleted or made
 * the default (the rows and their server calls are AddressListHelper's).
 */
public class AddressController {

    public interface OnAddressSelectListener {
        void onSelect(AddressDetailMeta addressDetailMeta);
    }

    public interface DeleteCallback {
        void onDeleted();

        void onDeleteFail(String errorMsg);

        /** The same two under the names a confirmed row action reports by. */
        default void onConfirmActionSuccess() {
            // Forwards to onDeleted, so implementers need only write the two abstract methods;
            // overriding this method cuts that link.
            onDeleted();
        }

        default void onConfirmActionFailure(String errorMsg) {
            onDeleteFail(errorMsg);
        }
    }

    public interface SetDefaultCallback {
        void onSuccess();

        void onFail(String errorMsg);

        default void onFailure(String errorMsg) {
            // Forwards to onFail, so a failure reported under either name reaches the same
            // handler.
            onFail(errorMsg);
        }
    }
}
