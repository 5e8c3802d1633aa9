/*
 * Read-only payload: getData returns a list of sections, each with a clip id, a title and a
 * product list. Any level may be null until filled.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The special sections of the service home page, each a clip with its products.
 */
public class SpCallHomeSpecial {

    List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One section. Its clipId is a string here, unlike the int clipId of a push.
     */
    public static class DataEntity {
        String clipId;
        String title;
        List<ProductListEntity> productList;

        public String getClipId() {
            return clipId;
        }

        public String getTitle() {
            return title;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public static class ProductListEntity {
            String productId;
            String title;
            /**
             * Kept as a string as received, so it is shown as-is and any arithmetic needs parsing
             * first.
             */
            String price;

            public String getProductId() {
                return productId;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
