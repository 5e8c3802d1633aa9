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

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return is_default;
    }
}
