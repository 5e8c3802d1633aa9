package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A feed item grouping several subjects: their ids (comma separated) and a title.
 */
public class MultiSubjectBvo {

    String ids;
    String title;
    java.util.List<MixFeedItemBvo> items;

    public String getMultiSubjectIds() {
        return ids;
    }

    public String getTitle() {
        return title;
    }

    /** The topics, each as a feed item carrying its subject. */
    public java.util.List<MixFeedItemBvo> getItems() {
        return items;
    }
}
