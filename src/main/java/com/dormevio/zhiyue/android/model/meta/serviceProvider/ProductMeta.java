/*
 * Serializable, read-only record of one service: ids, title, category, price, contact flag,
 * images, description, service hours and service-area rules. The getters return each field raw, so
 * every interpretation of price, time type, who travels and radius is done by the caller against
 * the constants here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;
import java.util.List;

/**
 * A service a provider offers: its title, category and price (below 0: price on request).
 * service_time_type is one of the SERVICE_IN_* days; come_to_provider 2: the customer comes, 1:
 * the provider comes, else either; service_radius in km (SERVICE_RADIUS_NO_LIMIT or below: no
 * limit).
 */
public class ProductMeta implements Serializable {

    public static final int SERVICE_IN_ALL_DAY = 0;
    public static final int SERVICE_IN_WORK_DAY = 1;
    public static final int SERVICE_IN_WEEKEND_DAY = 2;
    /**
     * A float 0 compared against service_radius. A radius of 0 or any negative value means no
     * limit, while for example 5.5 limits service to 5.5 km.
     */
    public static final float SERVICE_RADIUS_NO_LIMIT = 0;

    String product_id;
    String provider_id;
    String title;
    String category_id;
    /**
     * A float, so for example -1 reads as price on request. 0 is not below 0, so it shows as a
     * price.
     */
    float price;
    List<ProductCategoryMeta> product_categories;
    int tel_public;
    List<ImageStruct> product_images;
    String description;
    List<ImageStruct> description_images;
    String service_time_from;
    String service_time_to;
    /**
     * Matches SERVICE_IN_ALL_DAY (0), SERVICE_IN_WORK_DAY (1) or SERVICE_IN_WEEKEND_DAY (2). Any
     * other value matches none of them.
     */
    int service_time_type;
    /**
     * For example, 0 or 3 falls into the "either" case, because only 1 and 2 have their own
     * meaning.
     */
    int come_to_provider;
    /**
     * In km as a float. Compare it with SERVICE_RADIUS_NO_LIMIT using <=, not ==, so negative
     * values also count as no limit.
     */
    float service_radius;

    public String getProduct_id() {
        return product_id;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_id() {
        return category_id;
    }

    public float getPrice() {
        return price;
    }

    public List<ProductCategoryMeta> getProduct_categories() {
        return product_categories;
    }

    public int getTel_public() {
        return tel_public;
    }

    public List<ImageStruct> getProduct_images() {
        return product_images;
    }

    public String getDescription() {
        return description;
    }

    public List<ImageStruct> getDescription_images() {
        return description_images;
    }

    public String getService_time_from() {
        return service_time_from;
    }

    public String getService_time_to() {
        return service_time_to;
    }

    public int getService_time_type() {
        return service_time_type;
    }

    public int getCome_to_provider() {
        return come_to_provider;
    }

    public float getService_radius() {
        return service_radius;
    }
}
