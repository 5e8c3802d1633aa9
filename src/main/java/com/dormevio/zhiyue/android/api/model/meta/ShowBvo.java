package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A feed item of any other kind, shown by its title and opened through its link.
 */
public class ShowBvo {

    String title;

    public String getTitle() {
        return title;
    }
}
