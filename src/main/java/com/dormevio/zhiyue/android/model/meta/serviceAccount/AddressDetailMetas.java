/*
 * Wraps the address list as given. getData returns that same list, possibly null, and never copies
 * it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

/**
 * The member's service addresses.
 */
public class AddressDetailMetas {

    List<AddressDetailMeta> data;

    public AddressDetailMetas(List<AddressDetailMeta> data) {
        this.data = data;
    }

    public List<AddressDetailMeta> getData() {
        return data;
    }
}
