/*
 * Shows a dialog listing the names of the given choices in list order. A tap maps the tapped index
 * back to its choice and passes it to the listener. An empty list shows a dialog with no items.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.List;

/**
 * A list of choices (id and name) in a dialog; the picked one goes to the select listener.
 */
public class IdNameSelector {

    /** Told the choice the user picked. */
    public interface IdNameSelectListener {
        void onNameSelected(IdNameMeta meta);
    }

    final Context context;
    final List<IdNameMeta> metas;
    final IdNameSelectListener listener;

    public IdNameSelector(Context context, List<IdNameMeta> metas, IdNameSelectListener listener) {
        this.context = context;
        this.metas = metas;
        this.listener = listener;
    }

    public AlertDialog show() {
        // Names are built in the same order as metas, so an item's index in the dialog is its
        // index in metas.
        String[] names = new String[metas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = metas.get(i).getName();
        }
        // Returns the shown dialog so the caller can dismiss it.
        return new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNameSelected(metas.get(which));
            }
        }).show();
    }
}
