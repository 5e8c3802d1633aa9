/*
 * Nests the payload one level down: getData gives a DataEntity whose two lists hold the banners
 * and the category icons. Everything is read-only and stays null until filled, so a caller checks
 * data and each list before use.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The head of the service home page: its banner images and its category icons.
 */
public class SpCallHomeHeader {

    DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The inner payload. Either list may be null when the data lacks it.
     */
    public static class DataEntity {
        List<ImageListEntity> imageList;
        List<CategoryListEntity> categoryList;

        public List<ImageListEntity> getImageList() {
            return imageList;
        }

        public List<CategoryListEntity> getCategoryList() {
            return categoryList;
        }

        /** A banner: its image and where a tap leads (1 web page, 2 product, 3 clip, 4 user). */
        public static class ImageListEntity {
            String imageId;
            /**
             * An int code that picks the tap target, and link is read according to it. Values
             * outside 1 to 4 match none of the targets.
             */
            int linkType;
            String link;

            public String getImageId() {
                return imageId;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLink() {
                return link;
            }
        }

        /** A category icon; id "-1" stands for "all categories". */
        public static class CategoryListEntity {
            /**
             * A string, so the "all categories" test needs equals("-1"), not ==.
             */
            String categoryId;
            String name;
            String imageId;

            public String getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }

            public String getImageId() {
                return imageId;
            }
        }
    }
}
