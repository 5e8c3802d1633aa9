/*
 * Handles a freshly loaded address list and decides which address the activity keeps as selected.
 * The header progress view shows at onBegin and hides when a result arrives. On success the
 * adapter gets the list, the selection is rebuilt from it, and the result goes to selectAddress.
 * On an error or a null body only a toast is shown, and both the adapter and the selection stay as
 * they were.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.Iterator;

class DefaultAddressCallback implements ActionHelper.ActionCallback {
    final ServiceAddrManagerActivity activity;

    DefaultAddressCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        onDefaultAddressLoaded(e, (AddressDetailMetas) result, tag);
    }

    public void onDefaultAddressLoaded(Exception e, AddressDetailMetas meta, int tag) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e == null && meta != null) {
            Iterator it;
            AddressDetailMeta m;
            // The adapter is updated before any selection is chosen, even when the list is null or
            // empty.
            this.activity.addressAdapter.setList(meta.getData());
            if (meta.getData() == null || meta.getData().size() <= 0) {
                // With no entries the selection is cleared, and selectAddress is still called
                // below with null.
                this.activity.selectedAddress = null;
            } else {
                // Keep the current selection if it is still listed, else fall back to the default or the first address.
                boolean find = true;
                if (this.activity.selectedAddress != null) {
                    it = meta.getData().iterator();
                    while (it.hasNext()) {
                        m = (AddressDetailMeta) it.next();
                        // Entries match on address id rather than on reference, so the entry from
                        // the fresh list replaces the stale object. Each entry's id must be
                        // non-null, or equals throws.
                        if (m.getAddress_id().equals(this.activity.selectedAddress.getAddress_id())) {
                            this.activity.selectedAddress = m;
                            // Clearing find skips the default-or-first fallback below.
                            find = false;
                            break;
                        }
                    }
                }
                // Example: if the old selection has id 7 and no entry has id 7, while the second
                // entry is marked default, the second entry is chosen. With no default entry, the
                // first entry is chosen.
                if (find) {
                    this.activity.selectedAddress = null;
                    it = meta.getData().iterator();
                    while (it.hasNext()) {
                        m = (AddressDetailMeta) it.next();
                        if (m.isDefault()) {
                            this.activity.selectedAddress = m;
                            break;
                        }
                    }
                    if (this.activity.selectedAddress == null) {
                        // Reached only when no entry is marked default. The list is known to be
                        // non-empty here, so get(0) cannot go out of range.
                        this.activity.selectedAddress = (AddressDetailMeta) meta.getData().get(0);
                    }
                }
            }
            this.activity.selectAddress(this.activity.selectedAddress);
            return;
        }
        // Reached only on an exception or a null body.
        this.activity.showToast("获取数据失败");
    }
}
