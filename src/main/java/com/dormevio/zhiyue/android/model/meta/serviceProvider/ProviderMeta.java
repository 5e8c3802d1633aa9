/*
 * Serializable, read-only record of one provider: its ids, name, two phones, description,
 * counters, coordinates, address and detail entries. Every value is returned as stored, with no
 * checks.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;
import java.util.List;

/**
 * A service provider: the member behind it (app_customer_id), its name, phones and place.
 */
public class ProviderMeta implements Serializable {

    String provider_id;
    String app_customer_id;
    String name;
    String telephone;
    String telephone2;
    String description;
    int total_in_orders;
    /**
     * Doubles that are 0 when unset. Since 0,0 is a real point, an unset position can't be told
     * from the coordinates alone.
     */
    double lat;
    double lng;
    int calls;
    String address;
    /**
     * Returned as stored, possibly null, so an empty check should also test for null.
     */
    List<ProviderDetailMeta> detail;

    public String getProvider_id() {
        return provider_id;
    }

    public String getApp_customer_id() {
        return app_customer_id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public String getDescription() {
        return description;
    }

    /** How many orders the provider has taken. */
    public int getTotal_in_orders() {
        return total_in_orders;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /** How many times members called the provider. */
    public int getCalls() {
        return calls;
    }

    public String getAddress() {
        return address;
    }

    public List<ProviderDetailMeta> getDetail() {
        return detail;
    }
}
