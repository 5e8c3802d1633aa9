/*
 * The empty constructor leaves code 0 and data null, so a bare instance reads as ok yet has no
 * product to read.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The server's answer about one product: a code (0 ok) and the product.
 */
public class ProductRespMeta {

    int code;
    ProductMeta data;

    public ProductRespMeta() {
    }

    public ProductRespMeta(int code, ProductMeta data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public ProductMeta getData() {
        return data;
    }
}
