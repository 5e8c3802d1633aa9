/*
 * Serializable, so the whole object can be written out by Java serialization. The fields use the
 * server's snake_case names and are read through getters. edited is the only way shown to derive a
 * changed address.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/**
 * A member's service address: who to meet, the phone, the place; one of them is the default.
 */
public class AddressDetailMeta implements Serializable {

    String address_id;
    String user_id;
    String name;
    String telephone;
    String area_id;
    String address;
    boolean is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return is_default;
    }

    /** A copy with the fields an edit form changes; a null area keeps this one's. */
    public AddressDetailMeta edited(String name, String telephone, String areaId, String address) {
        // Builds a new object rather than changing this one, so the original stays as it was until
        // the caller replaces it. address_id, user_id and is_default are carried over unchanged.
        AddressDetailMeta edited = new AddressDetailMeta();
        edited.address_id = address_id;
        edited.user_id = user_id;
        edited.name = name;
        edited.telephone = telephone;
        // For example, if this address has area "12", a null areaId keeps "12" and "15" sets "15".
        // The other arguments are copied even when null.
        edited.area_id = areaId != null ? areaId : area_id;
        edited.address = address;
        edited.is_default = is_default;
        return edited;
    }
}
