/*
 * A plain holder of four strings, exposed only through getters; none of them is checked or
 * derived.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The contact an author left on a post: name, phone, address and a tip for whoever contacts them.
 */
public class ArticleCreatorInfo {

    String name;
    String phone;
    String address;
    String tip;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getTip() {
        return tip;
    }
}
