package com.dormevio.zhiyue.android.controller;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.commen.ProgressListener;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceAccountHost;

/**
 * The actions on one of the member's service addresses: pick it, delete it, make it the default.
 * The server calls show the progress while they run and tell their callback how they went.
 */
public class AddressController {

    public interface OnAddressSelectListener {
        void onSelect(AddressDetailMeta addressDetailMeta);
    }

    public interface DeleteCallback {
        void onDeleted();

        void onDeleteFail(String errorMsg);
    }

    public interface SetDefaultCallback {
        void onSuccess();

        void onFail(String errorMsg);
    }

    final ServiceAccountHost host;
    final ProgressListener progressListener;
    final OnAddressSelectListener selectListener;

    public AddressController(ZhiyueModel model, ProgressListener progressListener, OnAddressSelectListener selectListener) {
        this.host = new ServiceAccountHost(model);
        this.progressListener = progressListener;
        this.selectListener = selectListener;
    }

    public void pick(AddressDetailMeta address) {
        selectListener.onSelect(address);
    }

    public void delete(AddressDetailMeta address, final DeleteCallback callback) {
        host.deleteAddress(address.getAddress_id(), new Reply() {
            @Override
            void done(boolean ok, String message) {
                if (ok) {
                    callback.onDeleted();
                } else {
                    callback.onDeleteFail(message);
                }
            }
        });
    }

    public void setDefault(AddressDetailMeta address, final SetDefaultCallback callback) {
        host.setDefaultAddress(address.getAddress_id(), new Reply() {
            @Override
            void done(boolean ok, String message) {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail(message);
                }
            }
        });
    }

    /** Shows the progress around a call; ok on code 0, else the server's message (null on an error). */
    abstract class Reply implements ActionHelper.ActionCallback<ActionMessage> {
        @Override
        public void onBegin() {
            progressListener.onStart();
        }

        @Override
        public void handle(Exception e, ActionMessage result, int tag) {
            progressListener.onFinish();
            done(e == null && result != null && result.getCode() == 0,
                    e == null && result != null ? result.getMessage() : null);
        }

        abstract void done(boolean ok, String message);
    }
}
