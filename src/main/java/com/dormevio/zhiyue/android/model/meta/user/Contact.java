/*
 * Read-only contact record with two constructors: an empty one that leaves every field null, and
 * one that sets all fields except id.
 */
package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The contact a member gives with their posts: name, address and phone.
 */
public class Contact {

    String id;
    String userId;
    String name;
    String address;
    String phone;

    public Contact() {
    }

    /**
     * Leaves id null, so getId returns null for contacts made this way.
     */
    public Contact(String userId, String name, String address, String phone) {
        this.userId = userId;
        this.name = name;
        this.address = address;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
