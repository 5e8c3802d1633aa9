/*
 * Pairs a result code with a nested Created that holds the new id as an int. getData returns
 * whatever was stored, including null, so calling getData().getProduct_id() throws when data is
 * missing.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The server's answer to publishing a service: a code (0 ok) and the created service's id.
 */
public class CreateProductRespMeta {

    /** The created service. */
    public static class Created {
        /**
         * An int, unlike the string product ids used elsewhere, so a caller converts it before
         * comparing.
         */
        int product_id;

        public Created(int product_id) {
            this.product_id = product_id;
        }

        public int getProduct_id() {
            return product_id;
        }
    }

    int code;
    Created data;

    public CreateProductRespMeta(int code, Created data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Created getData() {
        return data;
    }
}
