package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * A service a provider offers: its title, category and price (below 0: price on request).
 */
public class ProductMeta implements Serializable {

    String product_id;
    String provider_id;
    String title;
    String category_id;
    float price;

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
}
