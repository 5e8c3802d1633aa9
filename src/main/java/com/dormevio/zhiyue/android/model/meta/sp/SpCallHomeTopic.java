/*
 * Holds one page of topics and the next offset. Unlike the header and special types, it has
 * setters for the list and the offset, so both can be replaced after the object is filled. Each
 * topic carries a type and link code plus three optional lists of categories, products and
 * providers.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * One page of the service home page's topics. A topic links somewhere (1 web page, 2 product,
 * 3 its categories, 4 user) and shows products or providers.
 */
public class SpCallHomeTopic {

    List<DataEntity> data;
    /**
     * Kept as a string, so the end test is equals("-1"), not a numeric comparison.
     */
    String next;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; the old list is not merged.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /** The next page's offset, "-1" after the last page. */
    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public static class DataEntity {
        String id;
        String title;
        /**
         * A raw int with no constants declared here, returned as stored by getType.
         */
        int type;
        /**
         * Read with link: the code decides how link is used. With 3, the targets come from
         * categoryList instead.
         */
        int linkType;
        String link;
        /**
         * Any of the three lists may be null for a given topic, so check each before iterating.
         */
        List<CategoryListEntity> categoryList;
        List<ProductListEntity> productList;
        List<ProviderListEntity> providerList;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLink() {
            return link;
        }

        public List<CategoryListEntity> getCategoryList() {
            return categoryList;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public List<ProviderListEntity> getProviderList() {
            return providerList;
        }

        public static class CategoryListEntity {
            String categoryId;
            String name;

            public String getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductListEntity {
            String productId;
            String title;

            public String getProductId() {
                return productId;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A provider given only by appCustomerId and name.
         */
        public static class ProviderListEntity {
            String appCustomerId;
            String name;

            public String getAppCustomerId() {
                return appCustomerId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
