/*
 * Backs the service address list. AddressAdapter draws each row and gives it an ItemHost, and the
 * row's listener objects call back through that host. A row's switch, delete and address actions
 * reach the server API or the listeners set from outside through the setters. selectedStates marks
 * picked rows by list position, so it is emptied whenever a new list is set and rebuilt by select.
 * The edit button opens an AddressEditPanel, which reads the adapter's list and writes into it.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.controller.AddressController;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.commen.ProgressListener;
import com.dormevio.zhiyue.android.view.service.ServiceAccountHost;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the member's service address list: a tap marks the row picked (one at a time), the
 * address text picks it and goes back, the default switch makes it the default, and the delete
 * button deletes it after a confirm, the edit button opens its edit form (AddressEditPanel). The
 * server calls show the loading view while they run.
 */
public class AddressListHelper {

    /** What a row's switch acts on. */
    public static class ToggleItem {
        /**
         * The id of the row's address, captured when the row was drawn.
         */
        String toggleTarget;

        ToggleItem(String toggleTarget) {
            this.toggleTarget = toggleTarget;
        }
    }

    /** One row's actions. */
    class ItemHost {
        /**
         * Lets row listeners reach the helper's fields through the host.
         */
        final AddressListHelper owner = AddressListHelper.this;

        /**
         * Does nothing until an address click listener has been set.
         */
        void onAddressClick(AddressDetailMeta meta) {
            if (addressClickListener != null) {
                addressClickListener.onSelect(meta);
            }
        }

        /** The default switch turned on makes its target the default address. */
        void onToggle(String tag, boolean checked, String target) {
            // Only turning the switch on calls the server. Turning it off sends nothing, so no
            // address is ever unset as the default from here.
            if (TAG_DEFAULT.equals(tag) && checked) {
                serviceApi.setDefaultAddress(target, new ActionResultCallback(this));
            }
        }

        /** The delete button: the address (the tag) goes after a confirm. */
        void onActionClick(String tag) {
            // The title is empty. The listener carries the tag, the address id, to act on once the
            // user confirms.
            ConfirmDialog.showConfirm(activity, activity.getLayoutInflater(), "",
                    activity.getString(R.string.service_address_delete_confirm),
                    activity.getString(R.string.service_product_confirm), true, new ActionClickListener(this, tag));
        }
    }

    /**
     * The tag the default switch is built with; onToggle acts only on this tag.
     */
    static final String TAG_DEFAULT = "default";

    final Activity activity;
    /**
     * Keyed by row position, not address id, so an entry is only valid for the list it was built
     * on.
     */
    final Map<Integer, Boolean> selectedStates = new HashMap<Integer, Boolean>();
    final AddressAdapter adapter = new AddressAdapter();
    final ServiceAccountHost serviceApi;
    final ProgressListener loadingView;
    AddressController.OnAddressSelectListener onSelectListener;
    AddressController.OnAddressSelectListener addressClickListener;
    AddressController.SetDefaultCallback actionCallback;
    AddressController.DeleteCallback confirmActionCallback;
    /** The last address edit form opened. */
    AddressEditPanel panel;

    public AddressListHelper(Activity activity, ServiceAccountHost serviceApi, ProgressListener loadingView) {
        this.activity = activity;
        this.serviceApi = serviceApi;
        this.loadingView = loadingView;
    }

    public void setOnSelectListener(AddressController.OnAddressSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setAddressClickListener(AddressController.OnAddressSelectListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    public void setActionCallback(AddressController.SetDefaultCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setConfirmActionCallback(AddressController.DeleteCallback confirmActionCallback) {
        this.confirmActionCallback = confirmActionCallback;
    }

    public AddressAdapter getAdapter() {
        return adapter;
    }

    /** Marks the row of the address (none when it is not listed). */
    public void select(AddressDetailMeta address) {
        // Old marks are dropped first. A null address, or one whose id matches no row, therefore
        // leaves no row marked.
        selectedStates.clear();
        for (int i = 0; address != null && i < adapter.list.size(); i++) {
            // Every row whose address id equals the given one is marked, so duplicate ids mark
            // several rows.
            if (adapter.list.get(i).getAddress_id().equals(address.getAddress_id())) {
                selectedStates.put(i, true);
            }
        }
        // Redraws the rows so that getView applies the new selected state.
        adapter.notifyDataSetChanged();
    }

    public class AddressAdapter extends BaseAdapter {
        List<AddressDetailMeta> list = new ArrayList<AddressDetailMeta>();

        public void setList(List<AddressDetailMeta> list) {
            // A null list becomes an empty one so getCount and getView never dereference null. The
            // given list is kept by reference, not copied, so the edit panel's set writes into the
            // caller's list.
            this.list = list != null ? list : new ArrayList<AddressDetailMeta>();
            selectedStates.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public AddressDetailMeta getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change when rows move.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is never reused, so each
            // row always gets fresh listeners.
            View view = activity.getLayoutInflater().inflate(R.layout.service_address_item, parent, false);
            AddressDetailMeta address = list.get(position);
            ItemHost host = new ItemHost();
            ((TextView) view.findViewById(R.id.tv_addr_name)).setText(address.getName() + "  " + address.getTelephone());
            TextView detail = (TextView) view.findViewById(R.id.tv_addr_detail);
            detail.setText(address.getAddress());
            detail.setOnClickListener(new AddressActionListener(host, address));
            // A position with no entry reads as null, which counts as not selected.
            view.setSelected(Boolean.TRUE.equals(selectedStates.get(position)));
            view.setOnClickListener(new AddressSelectListener(host, position, address));
            CompoundButton defaultSwitch = (CompoundButton) view.findViewById(R.id.btn_addr_default);
            defaultSwitch.setChecked(address.isDefault());
            // The listener is attached after setChecked, so restoring the saved state while
            // drawing never triggers a server call.
            defaultSwitch.setOnCheckedChangeListener(new SwitchChangeListener(host, TAG_DEFAULT,
                    new ToggleItem(address.getAddress_id())));
            view.findViewById(R.id.btn_addr_delete).setOnClickListener(new TagClickListener(host, address.getAddress_id()));
            view.findViewById(R.id.btn_addr_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row position captured in getView. The panel keeps this position and
                    // writes back into that index when it saves.
                    panel = new AddressEditPanel(AddressListHelper.this, position);
                }
            });
            return view;
        }
    }
}
