/*
 * Builds and shows the edit dialog for one address row, with contact, phone and place filled in
 * from the row's address. The area pick is three IdNamePager levels chained provinces → cities →
 * areas. Each list a level shows loads the entries under its current entry into the next level.
 * The dialog is shown first. Then the address's area path is fetched, each level's wanted id is
 * set from it, and only then are the provinces loaded, so each level opens at the address's own
 * entry. Saving sends an edited address and, on success, replaces the row at the captured
 * position.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;

/**
 * The edit form of a service address (its row's edit button): contact, phone, the place and its
 * area, picked on three pagers (the provinces load as the form opens, at the province, city and area
 * the address holds, the current province's cities and the current city's areas follow; the current
 * area is selectedMeta). Saving sends the edited address and shows it in its row.
 */
class AddressEditPanel {
    final ViewPager pager;
    /**
     * Read only when saving: its id becomes the edited address's area id, and while it is still
     * null the area id sent is null.
     */
    IdNameMeta selectedMeta;

    AddressEditPanel(final AddressListHelper owner, final int position) {
        final AddressDetailMeta address = owner.adapter.getItem(position);
        final View form = owner.activity.getLayoutInflater().inflate(R.layout.service_address_edit, null);
        ((TextView) form.findViewById(R.id.et_addr_name)).setText(address.getName());
        ((TextView) form.findViewById(R.id.et_addr_phone)).setText(address.getTelephone());
        ((TextView) form.findViewById(R.id.et_addr_place)).setText(address.getAddress());
        pager = (ViewPager) form.findViewById(R.id.vp_addr_area);
        // The levels are built bottom-up because each one needs its next level at construction.
        // The areas level has no loader and no next, so it gets the select handler rather than a
        // detail loader.
        IdNamePager areas = new IdNamePager(owner, pager, null, null);
        IdNamePager cities = new IdNamePager(owner, (ViewPager) form.findViewById(R.id.vp_addr_city),
                owner.serviceApi::loadAreaList, areas);
        IdNamePager provinces = new IdNamePager(owner, (ViewPager) form.findViewById(R.id.vp_addr_province),
                owner.serviceApi::loadCityList, cities);
        new AlertDialog.Builder(owner.activity).setTitle(R.string.service_address_edit).setView(form)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.service_address_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The form's fields are read at the moment Save is tapped, so the text
                        // sent is whatever the user typed after the form opened.
                        final AddressDetailMeta edited = address.edited(text(form, R.id.et_addr_name),
                                text(form, R.id.et_addr_phone), selectedMeta != null ? selectedMeta.getId() : null,
                                text(form, R.id.et_addr_place));
                        owner.serviceApi.modifyAddress(edited, new ActionHelper.ActionCallback<ActionMessage>() {
                            @Override
                            public void onBegin() {
                                owner.loadingView.showLoading();
                            }

                            @Override
                            public void handle(Exception e, ActionMessage result, int tag) {
                                owner.loadingView.hideLoading();
                                // Only a call with no exception, a non-null result and code 0
                                // counts as saved; any other code shows the failure toast and
                                // leaves the row as it was.
                                boolean saved = e == null && result != null && result.getCode() == 0;
                                if (saved) {
                                    // The row is written at the index captured when the form
                                    // opened, into the adapter's current list.
                                    owner.adapter.list.set(position, edited);
                                    owner.adapter.notifyDataSetChanged();
                                }
                                ToastUtils.showToast(owner.activity,
                                        saved ? R.string.service_address_saved : R.string.service_address_save_failed);
                            }
                        });
                    }
                }).show();
        // Path entries are matched to levels by index: entry 0 goes to provinces, 1 to cities, 2
        // to areas. Entries past the third are ignored.
        final IdNamePager[] levels = {provinces, cities, areas};
        owner.serviceApi.loadAreaPath(address.getArea_id(), new ActionHelper.ActionCallback<ArrayList<String>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ArrayList<String> path, int tag) {
                // The exception is not checked. A failed or null path leaves every level without a
                // wanted id, and the provinces still load, opening at their first page.
                for (int i = 0; path != null && i < path.size() && i < levels.length; i++) {
                    levels[i].wanted = path.get(i);
                }
                // Provinces load only after the wanted ids are set; otherwise the first list would
                // arrive before its wanted id and open at page 0.
                owner.serviceApi.loadProvinceList(provinces);
            }
        });
    }

    /**
     * Returns a field's current text as a String, empty when nothing was typed.
     */
    static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
